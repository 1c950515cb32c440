package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnIndices;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.OsObject;

/**
 * Stand-in for Realm (the native core can't load on a desktop JVM): a typed Realm, whose objects are the
 * proxies that the configuration's mediator makes. Opening a file the first time creates its tables from the
 * schema the proxies declare; a file of an older schema version goes through the configuration's migration
 * first.
 */
public class Realm extends BaseRealm {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    RealmSchema schema;

    private Realm(RealmConfiguration configuration, OsSharedRealm sharedRealm, boolean frozen) {
        super(configuration, sharedRealm, true, frozen);
    }

    /** Transaction body of {@link #executeTransaction(Transaction)}. */
    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // The latest application wins: under a test host each test has its own, with its own files.
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Context context, String userAgent) {
        init(context);
    }

    /** The configuration of the default Realm (kept; the app opens its databases by their own configurations). */
    private static RealmConfiguration defaultConfiguration;

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Map<String, Realm> open = OPEN.get();
        Realm realm = open.get(configuration.getPath());
        if (realm != null && !realm.isClosed()) {
            realm.referenceCount++;
            return realm;
        }
        OsSharedRealm sharedRealm = OsSharedRealm.getInstance(configuration, OsSharedRealm.VersionID.LIVE);
        try {
            realm = new Realm(configuration, sharedRealm, false);
            realm.openSchema();
        } catch (RuntimeException e) {
            sharedRealm.close();
            throw e;
        }
        open.put(configuration.getPath(), realm);
        return realm;
    }

    @Override
    void forget() {
        if (!frozen) {
            OPEN.get().remove(configuration.getPath());
        }
    }

    /**
     * A frozen Realm on the same file: usable on any thread, read only, closed with this one. (The real
     * library's frozen Realm keeps the data of the moment it was frozen; this one reads the file as it is.)
     */
    public Realm freeze() {
        checkIfValid();
        if (frozen) {
            return this;
        }
        Realm frozenRealm = new Realm(configuration, OsSharedRealm.getInstance(configuration, OsSharedRealm.VersionID.LIVE), true);
        frozenRealm.schema = new RealmSchema(frozenRealm, schema.columnIndices);
        frozenRealms.add(frozenRealm);
        return frozenRealm;
    }

    /** Brings the file's schema to the configuration's version, then reads the column keys of every class. */
    private void openSchema() {
        RealmProxyMediator mediator = configuration.getSchemaMediator();
        OsSchemaInfo expected = new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values());
        long version = sharedRealm.getSchemaVersion();
        long newVersion = configuration.getSchemaVersion();
        sharedRealm.beginTransaction();
        try {
            if (version != OsSharedRealm.SCHEMA_NOT_VERSIONED && version < newVersion) {
                RealmMigration migration = configuration.getMigration();
                if (migration == null) {
                    throw new RealmMigrationNeededException(getPath(), "Migration is required due to the following errors:\n"
                            + "- Property schema version changed from " + version + " to " + newVersion + ".");
                }
                DynamicRealm dynamicRealm = new DynamicRealm(configuration, sharedRealm);
                migration.migrate(dynamicRealm, version, newVersion);
            } else if (version > newVersion) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                        newVersion, version));
            }
            boolean changed = sharedRealm.updateSchema(expected, newVersion);
            if (changed || version != newVersion) {
                sharedRealm.commitTransaction();
            } else {
                sharedRealm.cancelTransaction();
            }
        } catch (RuntimeException e) {
            if (sharedRealm.isInTransaction()) {
                sharedRealm.cancelTransaction();
            }
            throw e;
        }
        schema = new RealmSchema(this, new ColumnIndices(mediator, sharedRealm.getSchemaInfo()));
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

    Table getTable(Class<? extends RealmModel> clazz) {
        return schema.getTable(clazz);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return createObjectInternal(clazz, primaryKeyValue, true, Collections.<String>emptyList());
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue,
            List<String> excludeFields) {
        checkIfInTransaction();
        Table table = schema.getTable(clazz);
        UncheckedRow row = OsObject.createWithPrimaryKey(table, primaryKeyValue);
        return configuration.getSchemaMediator().newInstance(clazz, this, row, schema.getColumnInfo(clazz),
                acceptDefaultValue, excludeFields);
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkNotNullObject(object);
        return copyOrUpdate(object, false, new HashMap<RealmModel, RealmObjectProxy>(), toSet(flags));
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkNotNullObject(object);
        return copyOrUpdate(object, true, new HashMap<RealmModel, RealmObjectProxy>(), toSet(flags));
    }

    private <E extends RealmModel> E copyOrUpdate(E object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        checkIfValidAndInTransaction();
        return configuration.getSchemaMediator().copyOrUpdate(this, object, update, cache, flags);
    }

    private static Set<ImportFlag> toSet(ImportFlag... flags) {
        return flags == null || flags.length == 0 ? Collections.<ImportFlag>emptySet()
                : new HashSet<>(Arrays.asList(flags));
    }

    private static void checkNotNullObject(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        checkValidObjectForDetach(realmObject);
        return configuration.getSchemaMediator().createDetachedCopy(realmObject, maxDepth,
                new HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>>());
    }

    private void checkValidObjectForDetach(RealmModel realmObject) {
        checkIfValid();
        if (realmObject == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm.");
        }
        if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValidAndInTransaction();
        schema.getTable(clazz).clear();
    }
}
