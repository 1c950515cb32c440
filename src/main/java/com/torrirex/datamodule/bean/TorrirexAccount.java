/*
 * Realm object holding only an ObjectId. The constructor injects the proxy context and then
 * assigns a fresh id each time, and the accessor pair reads and writes that one field.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_TorrirexAccountRealmProxyInterface;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

/**
 * FISEC账号信息表
 */

@SuppressWarnings("all")
public class TorrirexAccount extends RealmObject
        implements com_torrirex_datamodule_bean_TorrirexAccountRealmProxyInterface {
    /**
     * The only field. There is no public getter or setter, so callers use realmGet$_id and
     * realmSet$_id.
     */
    private ObjectId _id;

    public TorrirexAccount() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$_id(new ObjectId());
    }

    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public void realmSet$_id(ObjectId _id) {
        this._id = _id;
    }
}
