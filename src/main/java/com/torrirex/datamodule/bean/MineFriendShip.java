/*
 * Holds one friendship record as a Realm object: an ObjectId primary key, a link to an ImsContacts
 * entry, an int state, and the time the record last changed. Reads and writes go through
 * realmGet$/realmSet$ accessors. A managed Realm proxy overrides these to reach the database,
 * while an unmanaged instance just uses its fields. Setters return this so calls can be chained,
 * and changing the contact or the state also restamps friendShipUptime with the current time. A
 * separate in-memory empty flag lets EmptyObject() stand for "no friendship".
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torrirex_datamodule_bean_MineFriendShipRealmProxyInterface;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class MineFriendShip extends RealmObject implements com_torrirex_datamodule_bean_MineFriendShipRealmProxyInterface
{
    @PrimaryKey
    private ObjectId _id;
    private ImsContacts linkedMan;
    private Date friendShipUptime;
    private int state;

    /**
     * Read and written directly, not through a realmGet$/realmSet$ pair. It is false on every
     * instance except those flagged by EmptyObject() or setEmpty(true).
     */
    private boolean empty;

    public MineFriendShip()
    {
        // a managed proxy sets up its realm context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        empty = false;
    }

    /**
     * The sentinel has no _id, so calling getPrimaryKey() on it throws NullPointerException. Test
     * isEmpty() first.
     */
    public static MineFriendShip EmptyObject()
    {
        return new MineFriendShip().setEmpty(true);
    }

    public Date getFriendShipUptime()
    {
        return realmGet$friendShipUptime();
    }

    public ImsContacts getLinkedMan()
    {
        return realmGet$linkedMan();
    }

    /**
     * Returns the 24-character hex form of the ObjectId. The constructor assigns no id, so
     * set_id() must run first or this throws NullPointerException.
     */
    public String getPrimaryKey()
    {
        return realmGet$_id().toString();
    }

    public int getState()
    {
        return realmGet$state();
    }

    public ObjectId get_id()
    {
        return realmGet$_id();
    }

    public boolean isEmpty()
    {
        return empty;
    }

    public MineFriendShip setEmpty(boolean empty)
    {
        this.empty = empty;
        return this;
    }

    public MineFriendShip setFriendShipUptime(Date friendShipUptime)
    {
        realmSet$friendShipUptime(friendShipUptime);
        return this;
    }

    /**
     * This overwrites any earlier setFriendShipUptime(). For example,
     * setFriendShipUptime(d).setLinkedMan(c) ends with the current time, not d, so set an explicit
     * time last to keep it.
     */
    public MineFriendShip setLinkedMan(ImsContacts linkedMan)
    {
        realmSet$linkedMan(linkedMan);
        realmSet$friendShipUptime(new Date());
        return this;
    }

    /**
     * Like setLinkedMan(), this restamps friendShipUptime with new Date(), so any state change
     * also counts as an update of the record.
     */
    public MineFriendShip setState(int state)
    {
        realmSet$state(state);
        realmSet$friendShipUptime(new Date());
        return this;
    }

    public MineFriendShip set_id(ObjectId id)
    {
        realmSet$_id(id);
        return this;
    }

    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public Date realmGet$friendShipUptime() {
        return friendShipUptime;
    }

    @Override
    public ImsContacts realmGet$linkedMan() {
        return linkedMan;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        _id=value;
    }

    @Override
    public void realmSet$friendShipUptime(Date value) {
        friendShipUptime=value;
    }

    @Override
    public void realmSet$linkedMan(ImsContacts value) {
        linkedMan=value;
    }

    @Override
    public void realmSet$state(int value) {
        state=value;
    }
}
