package io.realm;

import java.util.List;

/** Stand-in for Realm's ordered collection interface (the native core can't load on a desktop JVM). */
public interface OrderedRealmCollection<E> extends List<E>, RealmCollection<E> {
    OrderedRealmCollectionSnapshot<E> createSnapshot();
}
