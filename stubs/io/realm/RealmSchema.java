package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

import io.realm.internal.ColumnIndices;
import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

/**
 * Stand-in for Realm's schema (the native core can't load on a desktop JVM): the classes of a Realm. A typed
 * Realm reads its tables and column info here; a {@link DynamicRealm} (in a migration) also changes classes.
 */
public class RealmSchema {
    final BaseRealm realm;
    final ColumnIndices columnIndices;

    RealmSchema(BaseRealm realm, ColumnIndices columnIndices) {
        this.realm = realm;
        this.columnIndices = columnIndices;
    }

    public RealmObjectSchema get(String className) {
        String tableName = Table.getTableNameForClass(className);
        if (!realm.sharedRealm.hasTable(tableName)) {
            return null;
        }
        return new RealmObjectSchema(realm, this, realm.sharedRealm.getTable(tableName));
    }

    public Set<RealmObjectSchema> getAll() {
        Set<RealmObjectSchema> all = new LinkedHashSet<>();
        for (String tableName : realm.sharedRealm.getTablesNames()) {
            all.add(new RealmObjectSchema(realm, this, realm.sharedRealm.getTable(tableName)));
        }
        return all;
    }

    public RealmObjectSchema create(String className) {
        checkNotEmpty(className);
        return new RealmObjectSchema(realm, this, realm.sharedRealm.createTable(Table.getTableNameForClass(className)));
    }

    public void remove(String className) {
        checkNotEmpty(className);
        String tableName = Table.getTableNameForClass(className);
        if (!realm.sharedRealm.hasTable(tableName)) {
            throw new IllegalArgumentException("Cannot remove class because it is not in this Realm: " + className);
        }
        realm.sharedRealm.removeTable(tableName);
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        checkNotEmpty(oldClassName);
        checkNotEmpty(newClassName);
        String oldTableName = Table.getTableNameForClass(oldClassName);
        String newTableName = Table.getTableNameForClass(newClassName);
        if (!realm.sharedRealm.hasTable(oldTableName)) {
            throw new IllegalArgumentException("Cannot rename class because it doesn't exist in this Realm: " + oldClassName);
        }
        if (realm.sharedRealm.hasTable(newTableName)) {
            throw new IllegalArgumentException(oldClassName + " cannot be renamed because the new class already exists: " + newClassName);
        }
        realm.sharedRealm.renameTable(oldTableName, newTableName);
        return get(newClassName);
    }

    public boolean contains(String className) {
        return realm.sharedRealm.hasTable(Table.getTableNameForClass(className));
    }

    private static void checkNotEmpty(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
    }

    Table getTable(String className) {
        return realm.sharedRealm.getTable(Table.getTableNameForClass(className));
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return getTable(realm.configuration.getSchemaMediator().getSimpleClassName(clazz));
    }

    /** Checks that the column info of the classes is there (a typed Realm has it, a dynamic one doesn't). */
    void checkIndices() {
        if (columnIndices == null) {
            throw new IllegalStateException("Attempt to use column index info without set ColumnIndices");
        }
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        checkIndices();
        return columnIndices.getColumnInfo(clazz);
    }
}
