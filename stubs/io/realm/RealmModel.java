package io.realm;

/** Stand-in for Realm's model interface (the native core can't load on a desktop JVM): what every model class is. */
public interface RealmModel {
}
