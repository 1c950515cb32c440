package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import io.realm.internal.Row;
import io.realm.internal.Table;

/**
 * Stand-in for Realm's query results (the native core can't load on a desktop JVM): live results, which run
 * their query again when the Realm has changed since they last did, as the real ones update. An iterator
 * walks the objects that matched when it was made.
 */
public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final RealmQuery<E> query;
    private List<Long> keys;
    private long version = -1;
    private final boolean snapshot;

    RealmResults(RealmQuery<E> query, List<Long> fixedKeys) {
        this.query = query;
        this.snapshot = fixedKeys != null;
        this.keys = fixedKeys;
    }

    /** The objects of a class whose field (a link or a list) points to the object of a row. */
    static <T extends RealmModel> RealmResults<T> createBacklinkResults(BaseRealm realm, Row row, Class<T> srcTableType,
            String srcFieldName) {
        Table table = realm.getSchema().getTable(srcTableType);
        RealmQuery<T> query = new RealmQuery<>(realm, srcTableType, null, table, null);
        return new RealmResults<>(query.linkingTo(srcFieldName, row.getObjectKey()), null);
    }

    List<Long> keys() {
        if (snapshot) {
            return keys;
        }
        long current = query.realm.sharedRealm.getStoreVersion();
        if (keys == null || version != current) {
            keys = query.keys();
            version = current;
        }
        return keys;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int location) {
        query.realm.checkIfValid();
        return (E) query.realm.get((Class<? extends RealmModel>) query.clazz, query.className, keys().get(location));
    }

    @Override
    public int size() {
        if (!isValid()) {
            return 0;
        }
        return keys().size();
    }

    @Override
    public Iterator<E> iterator() {
        return createSnapshot().iterator();
    }

    @Override
    public RealmQuery<E> where() {
        query.realm.checkIfValid();
        return new RealmQuery<>(query.realm, query.clazz, query.className, query.table, new ArrayList<>(keys()));
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    @Override
    public boolean deleteAllFromRealm() {
        query.realm.checkIfValidAndInTransaction();
        List<Long> all = new ArrayList<>(keys());
        for (Long key : all) {
            if (query.table.hasObjectKey(key)) {
                query.table.moveLastOver(key);
            }
        }
        return !all.isEmpty();
    }

    /** Sets an integer field of every object of the results. */
    public void setInt(String fieldName, int value) {
        setValue(fieldName, (long) value);
    }

    /** Sets a date field of every object of the results. */
    public void setDate(String fieldName, Date value) {
        setValue(fieldName, value);
    }

    /** Sets a boolean field of every object of the results. */
    public void setBoolean(String fieldName, boolean value) {
        setValue(fieldName, value);
    }

    private void setValue(String fieldName, Object value) {
        query.realm.checkIfValidAndInTransaction();
        long column = query.table.getColumnKey(fieldName);
        if (column == Table.NO_MATCH) {
            throw new IllegalArgumentException("Field '" + fieldName + "' could not be found in class '"
                    + query.table.getClassName() + "'");
        }
        for (Long key : new ArrayList<>(keys())) {
            query.table.setValue(column, key, value);
        }
    }

    /** Results of a frozen Realm, fixed to the objects these results hold now. */
    public RealmResults<E> freeze() {
        Realm frozenRealm = ((Realm) query.realm).freeze();
        RealmQuery<E> frozenQuery = new RealmQuery<>(frozenRealm, query.clazz, query.className, query.table, null);
        return new RealmResults<>(frozenQuery, new ArrayList<>(keys()));
    }

    public boolean isFrozen() {
        return query.realm.isFrozen();
    }

    @Override
    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        query.realm.checkIfValid();
        return new OrderedRealmCollectionSnapshot<>(new RealmResults<>(query, new ArrayList<>(keys())));
    }

    @Override
    public boolean isLoaded() {
        return true;
    }

    @Override
    public boolean load() {
        return true;
    }

    @Override
    public boolean isValid() {
        return query.realm.sharedRealm != null && !query.realm.isClosed() && query.table.isValid();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

}
