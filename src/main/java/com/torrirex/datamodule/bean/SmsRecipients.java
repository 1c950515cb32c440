/*
 * Realm model for one SMS recipient: an address string plus optional links to a MineFriendShip
 * record and a SysLocalContacts record. The public getters and fluent setters never touch the
 * fields directly. They go through the realmGet$/realmSet$ accessors, so a Realm-managed proxy
 * subclass can override those and read or write the database, while an unmanaged instance simply
 * uses the fields.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_SmsRecipientsRealmProxyInterface;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class SmsRecipients extends RealmObject implements com_torrirex_datamodule_bean_SmsRecipientsRealmProxyInterface {
    private ObjectId _id;
    private String address;

    private MineFriendShip linkedFriend;
    private SysLocalContacts linkedLocalContact;

    public SmsRecipients() {
        // Managed proxies get their Realm context injected before any accessor runs, so the _id
        // assignment that follows goes to the right storage.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each new instance starts with a freshly generated ObjectId, which set_id can later
        // replace.
        this.realmSet$_id(new ObjectId());
    }


    public String getAddress() {
        return realmGet$address();
    }

    public MineFriendShip getLinkedFriend() {
        return realmGet$linkedFriend();
    }

    public SysLocalContacts getLinkedLocalContact() {
        return realmGet$linkedLocalContact();
    }

    public ObjectId get_id() {
        return realmGet$_id();
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * SmsRecipients().setAddress(a).setLinkedFriend(f).
     */
    public SmsRecipients setAddress(String address) {
        realmSet$address(address);
        return this;
    }

    public SmsRecipients setLinkedFriend(MineFriendShip linkedFriend) {
        realmSet$linkedFriend(linkedFriend);
        return this;
    }

    public SmsRecipients setLinkedLocalContact(SysLocalContacts linkedLocalContact) {
        realmSet$linkedLocalContact(linkedLocalContact);
        return this;
    }

    public SmsRecipients set_id(ObjectId _id) {
        realmSet$_id(_id);
        return this;
    }



    /**
     * Field-backed accessors required by the proxy interface; on unmanaged objects they are the
     * only storage, and on managed ones the proxy overrides them.
     */
    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public MineFriendShip realmGet$linkedFriend() {
        return linkedFriend;
    }

    @Override
    public SysLocalContacts realmGet$linkedLocalContact() {
        return linkedLocalContact;
    }

    @Override
    public void realmSet$_id(ObjectId ObjectId) {
        this._id = ObjectId;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$linkedFriend(MineFriendShip linkedFriend) {
        this.linkedFriend = linkedFriend;
    }

    @Override
    public void realmSet$linkedLocalContact(SysLocalContacts linkedLocalContact) {
        this.linkedLocalContact = linkedLocalContact;
    }
}
