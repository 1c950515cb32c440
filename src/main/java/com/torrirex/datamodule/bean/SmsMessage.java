/*
 * Stores one SMS message as a Realm object. It holds encbody and decbody strings and an address.
 * It also holds systemId, threadId and subId ints, plus int codes for origin, delivery, dec, sync
 * and delete state. Two dates sit alongside a nullable read flag, a link to an SmsRecipients entry
 * and an owner ObjectId. The constructor gives each message a fresh ObjectId and a delFlag of 0.
 * Every getter and chaining setter delegates to a realmGet$/realmSet$ method. A managed Realm
 * proxy overrides these to reach the database, while an unmanaged instance just uses its fields.
 * toString() builds a one-line dump through the same accessors.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torrirex_datamodule_bean_SmsMessageRealmProxyInterface;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class SmsMessage extends RealmObject implements com_torrirex_datamodule_bean_SmsMessageRealmProxyInterface
{
    @PrimaryKey
    private ObjectId _id;
    private int systemId;
    /**
     * systemId, threadId and subId are plain ints that default to 0. The constructor leaves them
     * unset and nothing here links threadId to a conversation.
     */
    private int threadId;
    private int subId;

    /**
     * encbody and decbody are independent strings: setting one never fills or clears the other.
     * decState changes only through setDecState().
     */
    private String encbody;
    private String decbody;

    private String address;

    private int origin;
    private int deliveryState;
    private int decState;

    /**
     * dateOpter and dateSync change only through their setters. Nothing here stamps the current
     * time, unlike MineFriendShip's setters.
     */
    private Date dateOpter;
    private Date dateSync;
    /**
     * A boxed Boolean, so unlike the other flags it can be null, and it is null on a new instance.
     * Assigning getRead() to a boolean then throws NullPointerException, so compare with
     * Boolean.TRUE.equals(getRead()).
     */
    private Boolean read;

    /**
     * linkedMan is a link to another Realm object, while owner is only an ObjectId value. Reaching
     * the owner's record takes a separate lookup by that id.
     */
    private SmsRecipients linkedMan;
    private ObjectId owner;

    private int delFlag;
    private int syncState;

    public SmsMessage()
    {
        // a managed proxy sets up its realm context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // A new ObjectId per construction means a message rebuilt from other data gets a new key
        // unless set_id() copies the old one.
        realmSet$_id(new ObjectId());
        realmSet$delFlag(0);
    }

    public String getAddress()
    {
        return realmGet$address();
    }

    public Date getDateOpter()
    {
        return realmGet$dateOpter();
    }

    public Date getDateSync()
    {
        return realmGet$dateSync();
    }

    public int getDecState()
    {
        return realmGet$decState();
    }

    public String getDecbody()
    {
        return realmGet$decbody();
    }

    public int getDelFlag()
    {
        return realmGet$delFlag();
    }

    public int getDeliveryState()
    {
        return realmGet$deliveryState();
    }

    public String getEncbody()
    {
        return realmGet$encbody();
    }

    public SmsRecipients getLinkedMan()
    {
        return realmGet$linkedMan();
    }

    public int getOrigin()
    {
        return realmGet$origin();
    }

    public ObjectId getOwner()
    {
        return realmGet$owner();
    }

    /**
     * Works on any freshly built message since the constructor sets _id. After set_id(null) it
     * throws NullPointerException.
     */
    public String getPrimaryKey()
    {
        return get_id().toString();
    }

    /**
     * May return null; a new message has no read value until setRead() is called.
     */
    public Boolean getRead()
    {
        return realmGet$read();
    }

    public int getSubId()
    {
        return realmGet$subId();
    }

    public int getSyncState()
    {
        return realmGet$syncState();
    }

    public int getSystemId()
    {
        return realmGet$systemId();
    }

    public int getThreadId()
    {
        return realmGet$threadId();
    }

    public ObjectId get_id()
    {
        return realmGet$_id();
    }

    public SmsMessage setAddress(String address)
    {
        realmSet$address(address);
        return this;
    }

    public SmsMessage setDateOpter(Date dateOpter)
    {
        realmSet$dateOpter(dateOpter);
        return this;
    }

    public SmsMessage setDateSync(Date dateSync)
    {
        realmSet$dateSync(dateSync);
        return this;
    }

    public SmsMessage setDecState(int decState)
    {
        realmSet$decState(decState);
        return this;
    }

    public SmsMessage setDecbody(String decbody)
    {
        realmSet$decbody(decbody);
        return this;
    }

    public SmsMessage setDelFlag(int delFlag)
    {
        realmSet$delFlag(delFlag);
        return this;
    }

    public SmsMessage setDeliveryState(int deliveryState)
    {
        realmSet$deliveryState(deliveryState);
        return this;
    }

    public SmsMessage setEncbody(String encbody)
    {
        realmSet$encbody(encbody);
        return this;
    }

    public SmsMessage setLinkedMan(SmsRecipients linkedMan)
    {
        realmSet$linkedMan(linkedMan);
        return this;
    }

    public SmsMessage setOrigin(int origin)
    {
        realmSet$origin(origin);
        return this;
    }

    /**
     * Stores just the id; no link is made and nothing checks that an object with this id exists.
     */
    public SmsMessage setOwner(ObjectId owner)
    {
        realmSet$owner(owner);
        return this;
    }

    public SmsMessage setRead(Boolean read)
    {
        realmSet$read(read);
        return this;
    }

    public SmsMessage setSubId(int subId)
    {
        realmSet$subId(subId);
        return this;
    }

    public SmsMessage setSyncState(int syncState)
    {
        realmSet$syncState(syncState);
        return this;
    }

    public SmsMessage setSystemId(int systemId)
    {
        realmSet$systemId(systemId);
        return this;
    }

    public SmsMessage setThreadId(int threadId)
    {
        realmSet$threadId(threadId);
        return this;
    }

    public SmsMessage set_id(ObjectId id)
    {
        realmSet$_id(id);
        return this;
    }

    /**
     * Reads each value through its realmGet$ accessor, in a fixed order that differs from
     * declaration order: owner comes second and syncState last. Both body strings are printed in
     * full, and linkedMan prints via its own toString(). For example, a new unmanaged message
     * shows read=null, delFlag=0 and address='null'.
     */
    @Override
    public String toString()
    {
        return "SmsMessage{" +
                "_id=" + realmGet$_id() +
                ", owner=" + realmGet$owner() +
                ", systemId=" + realmGet$systemId() +
                ", threadId=" + realmGet$threadId() +
                ", address='" + realmGet$address() + '\'' +
                ", origin=" + realmGet$origin() +
                ", dateOpter=" + realmGet$dateOpter() +
                ", dateSync=" + realmGet$dateSync() +
                ", read=" + realmGet$read() +
                ", subId=" + realmGet$subId() +
                ", encbody='" + realmGet$encbody() + '\'' +
                ", decbody='" + realmGet$decbody() + '\'' +
                ", deliveryState=" + realmGet$deliveryState() +
                ", decState=" + realmGet$decState() +
                ", linkedMan=" + realmGet$linkedMan() +
                ", delFlag=" + realmGet$delFlag() +
                ", syncState=" + realmGet$syncState() +
                '}';
    }

    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public Date realmGet$dateOpter() {
        return dateOpter;
    }

    @Override
    public Date realmGet$dateSync() {
        return dateSync;
    }

    @Override
    public int realmGet$decState() {
        return decState;
    }

    @Override
    public String realmGet$decbody() {
        return decbody;
    }

    @Override
    public int realmGet$delFlag() {
        return delFlag;
    }

    @Override
    public int realmGet$deliveryState() {
        return deliveryState;
    }

    @Override
    public String realmGet$encbody() {
        return encbody;
    }

    @Override
    public SmsRecipients realmGet$linkedMan() {
        return linkedMan;
    }

    @Override
    public int realmGet$origin() {
        return origin;
    }

    @Override
    public ObjectId realmGet$owner() {
        return owner;
    }

    @Override
    public Boolean realmGet$read() {
        return read;
    }

    @Override
    public int realmGet$subId() {
        return subId;
    }

    @Override
    public int realmGet$syncState() {
        return syncState;
    }

    @Override
    public int realmGet$systemId() {
        return systemId;
    }

    @Override
    public int realmGet$threadId() {
        return threadId;
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        _id=value;
    }

    @Override
    public void realmSet$address(String value) {
        address=value;
    }

    @Override
    public void realmSet$dateOpter(Date value) {
        dateOpter=value;
    }

    @Override
    public void realmSet$dateSync(Date value) {
        dateSync=value;
    }

    @Override
    public void realmSet$decState(int value) {
        decState=value;
    }

    @Override
    public void realmSet$decbody(String value) {
        decbody=value;
    }

    @Override
    public void realmSet$delFlag(int value) {
        delFlag=value;
    }

    @Override
    public void realmSet$deliveryState(int value) {
        deliveryState=value;
    }

    @Override
    public void realmSet$encbody(String value) {
        encbody=value;
    }

    @Override
    public void realmSet$linkedMan(SmsRecipients value) {
        linkedMan=value;
    }

    @Override
    public void realmSet$origin(int value) {
        origin=value;
    }

    @Override
    public void realmSet$owner(ObjectId value) {
        owner=value;
    }

    /**
     * Accepts null, which returns the flag to the null state a new message starts with.
     */
    @Override
    public void realmSet$read(Boolean value) {
        read=value;
    }

    @Override
    public void realmSet$subId(int value) {
        subId=value;
    }

    @Override
    public void realmSet$syncState(int value) {
        syncState=value;
    }

    @Override
    public void realmSet$systemId(int value) {
        systemId=value;
    }

    @Override
    public void realmSet$threadId(int value) {
        threadId=value;
    }
}
