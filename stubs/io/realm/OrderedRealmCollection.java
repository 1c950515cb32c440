package io.realm;

import java.util.List;

/** Stand-in for Realm's ordered collection interface (the native core can't load on a desktop JVM). */
public interface OrderedRealmCollection<E> extends List<E>, RealmCollection<E> {
    E first();

    E first(E defaultValue);

    E last();

    E last(E defaultValue);

    void deleteFromRealm(int location);

    boolean deleteFirstFromRealm();

    boolean deleteLastFromRealm();

    OrderedRealmCollectionSnapshot<E> createSnapshot();
}
