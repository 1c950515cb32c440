package io.realm.internal;

/** Stand-in for Realm's checked row (the native core can't load on a desktop JVM): a row that checks its column keys. */
public class CheckedRow extends UncheckedRow {
    CheckedRow(Table parent, long objectKey) {
        super(parent, objectKey);
    }
}
