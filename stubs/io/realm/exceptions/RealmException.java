package io.realm.exceptions;

/** Stand-in for Realm's general exception (the native core can't load on a desktop JVM). */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
