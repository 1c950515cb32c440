package io.realm.internal;

/** Stand-in for Realm's object store helpers (the native core can't load on a desktop JVM). */
public class OsObjectStore {
    /** The primary key field of a class, or null when it has none (or the class has no table). */
    public static String getPrimaryKeyForObject(OsSharedRealm sharedRealm, String className) {
        String tableName = Table.getTableNameForClass(className);
        return sharedRealm.hasTable(tableName) ? sharedRealm.getTable(tableName).getPrimaryKeyName() : null;
    }
}
