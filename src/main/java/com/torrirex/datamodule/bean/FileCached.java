/*
 * Realm model for a cached file entry, with an ObjectId, a file name, an int type code, a hash
 * value string and a second ObjectId in linked. Setters return this for chaining. Every getter and
 * setter goes through the realmGet$/realmSet$ accessors, so a proxy subclass that overrides them
 * is used in place of the plain fields.
 */
package com.torrirex.datamodule.bean;

import io.realm.com_torrirex_datamodule_bean_FileCachedRealmProxyInterface;
import io.realm.RealmObject;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class FileCached extends RealmObject implements com_torrirex_datamodule_bean_FileCachedRealmProxyInterface {

    /**
     * Only a RealmObjectProxy instance gets its object context injected; a plain instance keeps
     * its values in the fields below.
     */
    public FileCached() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    private ObjectId _id;
    private String fileName;
    /**
     * A plain int with no range check; setType stores whatever value it is given.
     */
    private int type;
    private String hashValue;

    /**
     * Stored as a bare ObjectId and not as an object reference, so nothing in this class looks up
     * or checks the record it names.
     */
    private ObjectId linked;

    public ObjectId get_id() {
        return realmGet$_id();
    }

    public FileCached set_id(ObjectId id) {
        realmSet$_id(id);
        return this;
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public FileCached setFileName(String fileName) {
        realmSet$fileName(fileName);
        return this;
    }

    public int getType() {
        return realmGet$type();
    }

    public FileCached setType(int type) {
        realmSet$type(type);
        return this;
    }

    public String getHashValue() {
        return realmGet$hashValue();
    }

    public FileCached setHashValue(String hashValue) {
        realmSet$hashValue(hashValue);
        return this;
    }

    public ObjectId getLinked() {
        return realmGet$linked();
    }

    public FileCached setLinked(ObjectId linked) {
        realmSet$linked(linked);
        return this;
    }

    @Override
    public ObjectId realmGet$_id() {
        return this._id;
    }

    @Override
    public String realmGet$fileName() {
        return this.fileName;
    }

    @Override
    public String realmGet$hashValue() {
        return this.hashValue;
    }

    @Override
    public ObjectId realmGet$linked() {
        return this.linked;
    }

    @Override
    public int realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$_id(ObjectId id) {
        this._id = id;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$hashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    @Override
    public void realmSet$linked(ObjectId linked) {
        this.linked = linked;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    /**
     * Uses the string form of _id, so _id must be set first; with a null _id this throws
     * NullPointerException.
     */
    public String getPrimaryKey() {
        return get_id().toString();
    }
}
