package io.realm;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

/** Stand-in for Realm's dynamic object (the native core can't load on a desktop JVM): an object whose fields are read by name. */
public class DynamicRealmObject extends RealmObject implements RealmObjectProxy {
    private final ProxyState<DynamicRealmObject> proxyState = new ProxyState<>(this);

    DynamicRealmObject(BaseRealm realm, Row row) {
        proxyState.setRealm$realm(realm);
        proxyState.setRow$realm(row);
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    private long columnKey(String fieldName) {
        proxyState.getRealm$realm().checkIfValid();
        long key = proxyState.getRow$realm().getColumnKey(fieldName);
        if (key == Table.NO_MATCH) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return key;
    }

    public String getType() {
        return proxyState.getRow$realm().getTable().getClassName();
    }

    public int getInt(String fieldName) {
        return (int) proxyState.getRow$realm().getLong(columnKey(fieldName));
    }

    public String getString(String fieldName) {
        return proxyState.getRow$realm().getString(columnKey(fieldName));
    }

    public Date getDate(String fieldName) {
        return proxyState.getRow$realm().getDate(columnKey(fieldName));
    }

    public ObjectId getObjectId(String fieldName) {
        return proxyState.getRow$realm().getObjectId(columnKey(fieldName));
    }

    public void setInt(String fieldName, int value) {
        proxyState.getRow$realm().setLong(columnKey(fieldName), value);
    }

    public void setObjectId(String fieldName, ObjectId value) {
        long key = columnKey(fieldName);
        if (value == null) {
            proxyState.getRow$realm().setNull(key);
        } else {
            proxyState.getRow$realm().setObjectId(key, value);
        }
    }

    public void setDate(String fieldName, Date value) {
        long key = columnKey(fieldName);
        if (value == null) {
            proxyState.getRow$realm().setNull(key);
        } else {
            proxyState.getRow$realm().setDate(key, value);
        }
    }

    @Override
    public String toString() {
        return getType() + " = dynamic[" + proxyState.getRow$realm().getObjectKey() + "]";
    }
}
