package io.realm;

import io.realm.internal.OsSharedRealm;

/**
 * Stand-in for Realm's dynamic Realm (the native core can't load on a desktop JVM): classes and objects by
 * name, as a migration sees them. The migration's instance shares the typed Realm's open file and its write
 * transaction.
 */
public class DynamicRealm extends BaseRealm {
    final RealmSchema schema;

    DynamicRealm(RealmConfiguration configuration, OsSharedRealm sharedRealm) {
        super(configuration, sharedRealm, false, false);
        this.schema = new RealmSchema(this, null);
    }

    @Override
    void forget() {
    }

    @Override
    public boolean isEmpty() {
        checkIfValid();
        return sharedRealm.isEmpty();
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkIfValid();
        if (!schema.contains(className)) {
            throw new IllegalArgumentException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return new RealmQuery<>(this, className);
    }

}
