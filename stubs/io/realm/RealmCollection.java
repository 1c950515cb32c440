package io.realm;

import java.util.Collection;
import java.util.Date;

/** Stand-in for Realm's collection interface (the native core can't load on a desktop JVM). */
public interface RealmCollection<E> extends Collection<E> {
    RealmQuery<E> where();

    boolean deleteAllFromRealm();

    boolean isLoaded();

    boolean load();

    boolean isValid();

    boolean isManaged();
}
