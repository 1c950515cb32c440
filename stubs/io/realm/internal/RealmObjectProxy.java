package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/** Stand-in for Realm's proxy interface (the native core can't load on a desktop JVM): what every generated proxy implements. */
public interface RealmObjectProxy extends RealmModel {
    void realm$injectObjectContext();

    ProxyState realmGet$proxyState();

    /** An unmanaged copy made of a managed object, with the least depth it was reached at. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
