package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Stand-in for Realm's model base class (the native core can't load on a desktop JVM). A plain instance is
 * unmanaged; a managed one is a generated proxy whose row is in a Realm.
 */
public abstract class RealmObject implements RealmModel {

    public final boolean isValid() {
        return isValid(this);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            BaseRealm realm = proxyState.getRealm$realm();
            Row row = proxyState.getRow$realm();
            return realm != null && !realm.isClosed() && row != null && row.isValid();
        }
        return object != null;
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObjectProxy;
    }

    public final boolean isFrozen() {
        return isFrozen(this);
    }

    public static <E extends RealmModel> boolean isFrozen(E object) {
        if (!(object instanceof RealmObjectProxy)) {
            return false;
        }
        BaseRealm realm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
        return realm != null && realm.isFrozen();
    }

    /** A frozen copy of a managed object, from a frozen Realm (usable on any thread). */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> E freeze() {
        return (E) freeze(this);
    }

    @SuppressWarnings("unchecked")
    public static <E extends RealmModel> E freeze(E object) {
        if (!(object instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("It is only possible to freeze valid managed Realm objects.");
        }
        ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
        BaseRealm realm = proxyState.getRealm$realm();
        if (realm.isFrozen()) {
            return object;
        }
        Realm frozenRealm = ((Realm) realm).freeze();
        Class<E> clazz = (Class<E>) object.getClass().getSuperclass();
        return frozenRealm.get(clazz, proxyState.getRow$realm().getObjectKey(), false, java.util.Collections.<String>emptyList());
    }

    public final boolean isLoaded() {
        return true;
    }

    public final boolean load() {
        return true;
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (!(object instanceof RealmObjectProxy)) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        ProxyState<?> proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
        Row row = proxyState.getRow$realm();
        if (row == null || proxyState.getRealm$realm() == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        proxyState.getRealm$realm().checkIfValidAndInTransaction();
        row.checkIfAttached();
        row.getTable().moveLastOver(row.getObjectKey());
    }
}
