/*
 * Stores one friend request as a Realm object: a link to the ImsContacts entry, a remark string,
 * the request time, int origin and state codes, and a readable flag. Every getter and setter
 * routes through the matching realmGet$/realmSet$ method. A managed Realm proxy overrides these to
 * hit the database; on an unmanaged instance they just touch the fields. Setters return this for
 * chaining, and none of them stamps a time, so reqDateTime stays whatever the caller set.
 * EmptyObj() and the isEmpty flag give callers a placeholder meaning "no request".
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class NewFriendRequest extends RealmObject implements com_torrirex_datamodule_bean_NewFriendRequestRealmProxyInterface
{
    @PrimaryKey
    private ObjectId _id;
    private String remark;
    private ImsContacts linkedMan;
    private Date reqDateTime;
    private int origin;
    private int state;
    /**
     * Goes through realmGet$readable/realmSet$readable and is false on a new instance until
     * setReadable(true) runs.
     */
    private boolean readable;
    /**
     * Kept outside the realmGet$/realmSet$ accessors. Only EmptyObj() or setEmpty(true) makes it
     * true.
     */
    private boolean isEmpty;

    /**
     * Returns an unmanaged placeholder with every field at its default: null link, remark and
     * date, 0 codes, readable false, and no _id. Check isEmpty() before calling getPrimaryKey() on
     * it.
     */
    public static NewFriendRequest EmptyObj(){
        NewFriendRequest newFriendRequest=new NewFriendRequest();
        newFriendRequest.setEmpty(true);
        return newFriendRequest;
    }

    public NewFriendRequest(){
        // a managed proxy sets up its realm context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        isEmpty=false;
    }

    public ImsContacts getLinkedMan()
    {
        return realmGet$linkedMan();
    }

    public int getOrigin()
    {
        return realmGet$origin();
    }

    /**
     * Throws NullPointerException while _id is null. It stays null on any instance until set_id()
     * runs, since the constructor assigns none.
     */
    public String getPrimaryKey()
    {
        return get_id().toString();
    }

    public String getRemark()
    {
        return realmGet$remark();
    }

    public Date getReqDateTime()
    {
        return realmGet$reqDateTime();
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
        return isEmpty;
    }

    public boolean isReadable()
    {
        return realmGet$readable();
    }

    public NewFriendRequest setEmpty(boolean empty)
    {
        isEmpty = empty;
        return this;
    }

    public NewFriendRequest setLinkedMan(ImsContacts linkedMan)
    {
        realmSet$linkedMan(linkedMan);
        return this;
    }

    public NewFriendRequest setOrigin(int origin)
    {
        realmSet$origin(origin);
        return this;
    }

    public NewFriendRequest setReadable(boolean readable)
    {
        realmSet$readable(readable);
        return this;
    }

    public NewFriendRequest setRemark(String remark)
    {
        realmSet$remark(remark);
        return this;
    }

    public NewFriendRequest setReqDateTime(Date reqDateTime)
    {
        realmSet$reqDateTime(reqDateTime);
        return this;
    }

    /**
     * Stores the code as given with no range check; origin behaves the same way through
     * setOrigin().
     */
    public NewFriendRequest setState(int state)
    {
        realmSet$state(state);
        return this;
    }

    public NewFriendRequest set_id(ObjectId id)
    {
        realmSet$_id(id);
        return this;
    }

    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public ImsContacts realmGet$linkedMan() {
        return linkedMan;
    }

    @Override
    public int realmGet$origin() {
        return origin;
    }

    @Override
    public boolean realmGet$readable() {
        return readable;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public Date realmGet$reqDateTime() {
        return reqDateTime;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        this._id=value;
    }

    @Override
    public void realmSet$linkedMan(ImsContacts value) {
        this.linkedMan=value;
    }

    @Override
    public void realmSet$origin(int value) {
        this.origin=value;
    }

    @Override
    public void realmSet$readable(boolean value) {
        this.readable=value;
    }

    @Override
    public void realmSet$remark(String value) {
        this.remark=value;
    }

    @Override
    public void realmSet$reqDateTime(Date value) {
        this.reqDateTime=value;
    }

    @Override
    public void realmSet$state(int value) {
        this.state=value;
    }
}
