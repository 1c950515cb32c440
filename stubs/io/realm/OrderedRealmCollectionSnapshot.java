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
