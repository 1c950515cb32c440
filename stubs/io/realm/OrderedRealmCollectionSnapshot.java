package io.realm;

import java.util.AbstractList;
import java.util.Date;

/** Stand-in for Realm's snapshot (the native core can't load on a desktop JVM): the objects of results as they were when it was made. */
public class OrderedRealmCollectionSnapshot<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final RealmResults<E> results;

    OrderedRealmCollectionSnapshot(RealmResults<E> fixedResults) {
        this.results = fixedResults;
    }

    @Override
    public E get(int location) {
        return results.get(location);
    }

    @Override
    public int size() {
        return results.size();
    }

    @Override
    public E first() {
        return results.first();
    }

    @Override
    public E first(E defaultValue) {
        return results.first(defaultValue);
    }

    @Override
    public E last() {
        return results.last();
    }

    @Override
    public E last(E defaultValue) {
        return results.last(defaultValue);
    }

    @Override
    public void deleteFromRealm(int location) {
        results.deleteFromRealm(location);
    }

    @Override
    public boolean deleteFirstFromRealm() {
        return results.deleteFirstFromRealm();
    }

    @Override
    public boolean deleteLastFromRealm() {
        return results.deleteLastFromRealm();
    }

    @Override
    public boolean deleteAllFromRealm() {
        return results.deleteAllFromRealm();
    }

    @Override
    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        return this;
    }

    @Override
    public RealmQuery<E> where() {
        throw new UnsupportedOperationException("This method is not supported by 'OrderedRealmCollectionSnapshot'.");
    }

    @Override
    public Number min(String fieldName) {
        return results.min(fieldName);
    }

    @Override
    public Number max(String fieldName) {
        return results.max(fieldName);
    }

    @Override
    public Number sum(String fieldName) {
        return results.sum(fieldName);
    }

    @Override
    public double average(String fieldName) {
        return results.average(fieldName);
    }

    @Override
    public Date maxDate(String fieldName) {
        return results.maxDate(fieldName);
    }

    @Override
    public Date minDate(String fieldName) {
        return results.minDate(fieldName);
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
        return results.isValid();
    }

    @Override
    public boolean isManaged() {
        return true;
    }
}
