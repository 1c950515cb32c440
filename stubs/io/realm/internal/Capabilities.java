package io.realm.internal;

/** Stand-in for Realm's thread capabilities (the native core can't load on a desktop JVM). */
public interface Capabilities {
    boolean canDeliverNotification();

    boolean isMainThread();
}
