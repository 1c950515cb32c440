/*
 * Stores one record made of a message body string, a long timestamp and an int uncheckFlag, keyed
 * by an ObjectId, as a Realm object. Each public accessor pairs with a realmGet$/realmSet$ method.
 * A managed Realm proxy overrides these to reach the database, while an unmanaged instance just
 * uses the fields. Setters return this so a record can be filled in one chained expression.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxyInterface;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class OfflineProtocalData extends RealmObject implements com_torrirex_datamodule_bean_OfflineProtocalDataRealmProxyInterface
{

    @PrimaryKey
    private ObjectId _id;
    private int uncheckFlag;
    /**
     * The unit is whatever callers pass to setTimestamp(); nothing here converts or checks it, and
     * it defaults to 0.
     */
    private long timestamp;
    private String msgBody;

    /**
     * Assigns no _id, so set_id() must be called before getPrimaryKey(), which otherwise throws
     * NullPointerException.
     */
    public OfflineProtocalData() {
        // a managed proxy sets up its realm context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getMsgBody()
    {
        return realmGet$msgBody();
    }

    /**
     * Returns the 24-character hex form of the ObjectId set through set_id().
     */
    public String getPrimaryKey()
    {
        return get_id().toString();
    }

    public long getTimestamp()
    {
        return realmGet$timestamp();
    }

    public int getUncheckFlag()
    {
        return realmGet$uncheckFlag();
    }

    public ObjectId get_id()
    {
        return realmGet$_id();
    }

    public OfflineProtocalData setMsgBody(String msgBody)
    {
        realmSet$msgBody(msgBody);
        return this;
    }

    public OfflineProtocalData setTimestamp(long timestamp)
    {
        realmSet$timestamp(timestamp);
        return this;
    }

    public OfflineProtocalData setUncheckFlag(int uncheckFlag)
    {
        realmSet$uncheckFlag(uncheckFlag);
        return this;
    }

    public OfflineProtocalData set_id(ObjectId id)
    {
        realmSet$_id(id);
        return this;
    }

    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$msgBody() {
        return msgBody;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public int realmGet$uncheckFlag() {
        return uncheckFlag;
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        this._id=value;
    }

    @Override
    public void realmSet$msgBody(String value) {
        this.msgBody=value;
    }

    @Override
    public void realmSet$timestamp(long value) {
        this.timestamp=value;
    }

    @Override
    public void realmSet$uncheckFlag(int value) {
        this.uncheckFlag=value;
    }
}
