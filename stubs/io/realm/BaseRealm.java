package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

/**
 * Stand-in for Realm's base class of {@link Realm} and {@link DynamicRealm} (the native core can't load on
 * a desktop JVM): a Realm opened on one thread, with its write transactions. Opening the same file again on
 * the same thread gives the same instance back, counted, as the real library does; it closes with the last
 * {@link #close()}.
 */
abstract class BaseRealm implements Closeable {
    static volatile Context applicationContext;

    public static final ThreadLocalRealmObjectContext objectContext = new ThreadLocalRealmObjectContext();

    final boolean frozen;
    final long threadId;
    protected final RealmConfiguration configuration;
    public OsSharedRealm sharedRealm;
    private final boolean ownsSharedRealm;
    int referenceCount = 1;
    /** The frozen Realms made from this one; they close with it. */
    final List<BaseRealm> frozenRealms = new ArrayList<>();

    BaseRealm(RealmConfiguration configuration, OsSharedRealm sharedRealm, boolean ownsSharedRealm, boolean frozen) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
        this.sharedRealm = sharedRealm;
        this.ownsSharedRealm = ownsSharedRealm;
        this.frozen = frozen;
    }

    public boolean isInTransaction() {
        checkIfValid();
        return sharedRealm.isInTransaction();
    }

    public void beginTransaction() {
        checkIfValid();
        if (frozen) {
            throw new IllegalStateException("Write transactions cannot be used when a Realm is frozen.");
        }
        sharedRealm.beginTransaction();
    }

    public void commitTransaction() {
        checkIfValid();
        sharedRealm.commitTransaction();
    }

    public void cancelTransaction() {
        checkIfValid();
        sharedRealm.cancelTransaction();
    }

    public boolean isFrozen() {
        return frozen;
    }

    public void checkIfValid() {
        if (sharedRealm == null || sharedRealm.isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    protected void checkIfInTransaction() {
        if (!sharedRealm.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    protected void checkIfValidAndInTransaction() {
        checkIfValid();
        checkIfInTransaction();
    }

    public String getPath() {
        return configuration.getPath();
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public void close() {
        if (!frozen && threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (sharedRealm == null || sharedRealm.isClosed()) {
            return;
        }
        if (--referenceCount > 0) {
            return;
        }
        for (BaseRealm frozenRealm : frozenRealms) {
            frozenRealm.close();
        }
        frozenRealms.clear();
        if (ownsSharedRealm) {
            sharedRealm.close();
        }
        sharedRealm = null;
        forget();
    }

    /** Drops this instance from the thread's cache of open instances. */
    abstract void forget();

    public boolean isClosed() {
        if (!frozen && threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
        return sharedRealm == null || sharedRealm.isClosed();
    }

    public abstract boolean isEmpty();

    public abstract RealmSchema getSchema();

    /** The object of a typed model class at an object key. */
    <E extends RealmModel> E get(Class<E> clazz, long rowKey, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getSchema().getTable(clazz);
        UncheckedRow row = table.getUncheckedRow(rowKey);
        return configuration.getSchemaMediator().newInstance(clazz, this, row, getSchema().getColumnInfo(clazz),
                acceptDefaultValue, excludeFields);
    }

    /** The object of a class, typed, or dynamic when the class is given by its name. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E get(Class<E> clazz, String dynamicClassName, long rowKey) {
        if (dynamicClassName != null) {
            Table table = getSchema().getTable(dynamicClassName);
            return (E) new DynamicRealmObject(this, table.getUncheckedRow(rowKey));
        }
        return get(clazz, rowKey, false, Collections.<String>emptyList());
    }

    /** The values that a proxy's constructor picks up, set just before the proxy is made. */
    public static final class RealmObjectContext {
        BaseRealm realm;
        Row row;
        ColumnInfo columnInfo;
        boolean acceptDefaultValue;
        List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue,
                List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            realm = null;
            row = null;
            columnInfo = null;
            acceptDefaultValue = false;
            excludeFields = null;
        }
    }

    static final class ThreadLocalRealmObjectContext extends ThreadLocal<RealmObjectContext> {
        @Override
        protected RealmObjectContext initialValue() {
            return new RealmObjectContext();
        }
    }
}
