package io.realm.internal;

/** Stand-in for Realm's object creation (the native core can't load on a desktop JVM). */
public class OsObject {

    public static UncheckedRow create(Table table) {
        return table.getUncheckedRow(createRow(table));
    }

    public static long createRow(Table table) {
        return table.createObject();
    }

    public static UncheckedRow createWithPrimaryKey(Table table, Object primaryKeyValue) {
        long columnKey = table.getColumnKey(table.getPrimaryKeyName());
        return table.getUncheckedRow(createRowWithPrimaryKey(table, columnKey, primaryKeyValue));
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnKey, Object primaryKeyValue) {
        return table.createObjectWithPrimaryKey(primaryKeyColumnKey, primaryKeyValue);
    }
}
