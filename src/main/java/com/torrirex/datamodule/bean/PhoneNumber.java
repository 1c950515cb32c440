/*
 * Represents one phone-number record as a Realm object: an address string, four key strings
 * (basePubkey, extPubkey, idPubkey and saltKey), and int mine and source codes. The constructor
 * gives each new instance a fresh ObjectId and sets mine to 0, so a record has a usable primary
 * key before any setter runs. Getters and chaining setters delegate to realmGet$/realmSet$
 * methods. A managed Realm proxy overrides these to read and write the database; on an unmanaged
 * object they touch only the fields.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class PhoneNumber extends RealmObject implements com_torrirex_datamodule_bean_PhoneNumberRealmProxyInterface
{
    @PrimaryKey
    private ObjectId _id;
    private String address;
    /**
     * The key strings are stored exactly as given; nothing here checks, trims or transforms them,
     * and each is null until set.
     */
    private String basePubkey;
    private String extPubkey;
    private String idPubkey;

    /**
     * An int code, not a boolean. The constructor sets 0 and setMine() accepts any int, so the
     * other values are defined by callers.
     */
    private int mine;
    private String saltKey;

    /**
     * Defaults to 0 and is changed only by setSource(), which accepts any int.
     */
    private int source;

    public PhoneNumber()
    {
        // a managed proxy sets up its realm context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each construction makes a new ObjectId, so two PhoneNumbers built one after another get
        // different keys. Use set_id() when an existing record's key must be reused.
        realmSet$_id(new ObjectId());
        realmSet$mine(0);
    }

    public String getAddress()
    {
        return realmGet$address();
    }

    public String getBasePubkey()
    {
        return realmGet$basePubkey();
    }

    public String getExtPubkey()
    {
        return realmGet$extPubkey();
    }

    public String getIdPubkey()
    {
        return realmGet$idPubkey();
    }

    public int getMine()
    {
        return realmGet$mine();
    }

    public String getSaltKey()
    {
        return realmGet$saltKey();
    }

    public int getSource()
    {
        return realmGet$source();
    }

    /**
     * Non-null on a fresh instance because of the constructor, unless set_id(null) is called
     * later.
     */
    public ObjectId get_id()
    {
        return realmGet$_id();
    }

    public PhoneNumber setAddress(String address)
    {
        realmSet$address(address);
        return this;
    }

    public PhoneNumber setBasePubkey(String basePubkey)
    {
        realmSet$basePubkey(basePubkey);
        return this;
    }

    public PhoneNumber setExtPubkey(String extPubkey)
    {
        realmSet$extPubkey(extPubkey);
        return this;
    }

    public PhoneNumber setIdPubkey(String idPubkey)
    {
        realmSet$idPubkey(idPubkey);
        return this;
    }

    public PhoneNumber setMine(int mine)
    {
        realmSet$mine(mine);
        return this;
    }

    public PhoneNumber setSaltKey(String saltKey)
    {
        realmSet$saltKey(saltKey);
        return this;
    }

    public PhoneNumber setSource(int source)
    {
        realmSet$source(source);
        return this;
    }

    public PhoneNumber set_id(ObjectId id)
    {
        realmSet$_id(id);
        return this;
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
    public String realmGet$basePubkey() {
        return basePubkey;
    }

    @Override
    public String realmGet$extPubkey() {
        return extPubkey;
    }

    @Override
    public String realmGet$idPubkey() {
        return idPubkey;
    }

    @Override
    public int realmGet$mine() {
        return mine;
    }

    @Override
    public String realmGet$saltKey() {
        return saltKey;
    }

    @Override
    public int realmGet$source() {
        return source;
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
    public void realmSet$basePubkey(String value) {
        basePubkey=value;
    }

    @Override
    public void realmSet$extPubkey(String value) {
        extPubkey=value;
    }

    @Override
    public void realmSet$idPubkey(String value) {
        idPubkey=value;
    }

    @Override
    public void realmSet$mine(int value) {
        mine=value;
    }

    @Override
    public void realmSet$saltKey(String value) {
        saltKey=value;
    }

    @Override
    public void realmSet$source(int value) {
        source=value;
    }
}
