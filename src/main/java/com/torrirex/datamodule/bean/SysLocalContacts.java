/*
 * Realm model for a contact record held in the local store: display name, a PhoneNumber, a lookup
 * key, a photo URI, a link to an ImsContacts record, last update time, a numeric local id, a sync
 * source and a tint index. Every public getter and fluent setter goes through the
 * realmGet$/realmSet$ accessors, so a managed proxy can redirect them to the database. Unlike
 * SmsRecipients, the constructor does not generate an _id. Callers must assign one with set_id
 * before the record is keyed or getPrimaryKey is used.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class SysLocalContacts extends RealmObject implements com_torrirex_datamodule_bean_SysLocalContactsRealmProxyInterface {

    /**
     * Identifier read by getPrimaryKey; stays null until set_id is called.
     */
    private ObjectId _id;
    private String name;
    private PhoneNumber number;
    private String lookupKey;
    private String photoUri;
    private ImsContacts linkedMan;
    private Date lastUpdate;
    private long localId;      // Local Contact Id
    /**
     * Starts at 0 through the constructor; other values come only from setSyncSource.
     */
    private int syncSource;
    private int randTintIndex;

    public SysLocalContacts() {
        // Injects the Realm context first, so the syncSource write below reaches the proxy's
        // storage when the object is managed.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$syncSource(0);
    }

    public Date getLastUpdate() {
        return realmGet$lastUpdate();
    }

    public ImsContacts getLinkedMan() {
        return realmGet$linkedMan();
    }

    public long getLocalId() {
        return realmGet$localId();
    }

    public String getLookupKey() {
        return realmGet$lookupKey();
    }

    public String getName() {
        return realmGet$name();
    }

    public PhoneNumber getNumber() {
        return realmGet$number();
    }

    public String getPhotoUri() {
        return realmGet$photoUri();
    }

    /**
     * Returns the ObjectId in its BSON string form of 24 hex characters; throws
     * NullPointerException if _id was never assigned.
     */
    public String getPrimaryKey() {
        return this.get_id().toString();
    }

    public int getRandTintIndex() {
        return realmGet$randTintIndex();
    }

    public int getSyncSource() {
        return realmGet$syncSource();
    }

    public ObjectId get_id() {
        return realmGet$_id();
    }

    /**
     * Like the other setters, returns this for chaining, e.g. new SysLocalContacts().set_id(new
     * ObjectId()).setName(n).setLastUpdate(new Date()).
     */
    public SysLocalContacts setLastUpdate(Date lastUpdate){
        this.realmSet$lastUpdate(lastUpdate);
        return this;
    }

    public SysLocalContacts setLinkedMan(ImsContacts linkedMan) {
        realmSet$linkedMan(linkedMan);
        return this;
    }

    public SysLocalContacts setLocalId(long localId) {
        realmSet$localId(localId);
        return this;
    }

    public SysLocalContacts setLookupKey(String lookupKey) {
        realmSet$lookupKey(lookupKey);
        return this;
    }

    public SysLocalContacts setName(String name) {
        realmSet$name(name);
        return this;
    }

    public SysLocalContacts setNumber(PhoneNumber number) {
        realmSet$number(number);
        return this;
    }

    public SysLocalContacts setPhotoUri(String photoUri) {
        realmSet$photoUri(photoUri);
        return this;
    }

    public SysLocalContacts setRandTintIndex(int randTintIndex) {
        realmSet$randTintIndex(randTintIndex);
        return this;
    }

    public SysLocalContacts setSyncSource(int syncSource) {
        realmSet$syncSource(syncSource);
        return this;
    }

    public SysLocalContacts set_id(ObjectId _id) {
        realmSet$_id(_id);
        return this;
    }

    /**
     * Plain field accessors from the proxy interface; a managed proxy subclass overrides them, so
     * the fields hold data only for unmanaged instances.
     */
    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public Date realmGet$lastUpdate() {
        return lastUpdate;
    }

    @Override
    public ImsContacts realmGet$linkedMan() {
        return linkedMan;
    }

    @Override
    public long realmGet$localId() {
        return localId;
    }

    @Override
    public String realmGet$lookupKey() {
        return lookupKey;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public PhoneNumber realmGet$number() {
        return number;
    }

    @Override
    public String realmGet$photoUri() {
        return photoUri;
    }

    @Override
    public int realmGet$randTintIndex() {
        return randTintIndex;
    }

    @Override
    public int realmGet$syncSource() {
        return syncSource;
    }

    @Override
    public void realmSet$_id(ObjectId objectId) {
        this._id = objectId;
    }

    @Override
    public void realmSet$lastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * The parameter name shadows the ImsContacts type, but inside this method it refers only to
     * the argument being stored.
     */
    @Override
    public void realmSet$linkedMan(ImsContacts ImsContacts) {
        this.linkedMan = ImsContacts;
    }

    @Override
    public void realmSet$localId(long localId) {
        this.localId = localId;
    }

    @Override
    public void realmSet$lookupKey(String lookupKey) {
        this.lookupKey = lookupKey;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$number(PhoneNumber PhoneNumber) {
        this.number = PhoneNumber;
    }

    @Override
    public void realmSet$photoUri(String photoUri) {
        this.photoUri = photoUri;
    }

    @Override
    public void realmSet$randTintIndex(int randTintIndex) {
        this.randTintIndex = randTintIndex;
    }

    @Override
    public void realmSet$syncSource(int syncSource) {
        this.syncSource = syncSource;
    }
}
