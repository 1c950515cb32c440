package io.realm.exceptions;

/** Stand-in for Realm's exception for a primary key value that already exists (the native core can't load on a desktop JVM). */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
