/*
 * Realm model with an ObjectId, an int file type, a session id and an owner collection of
 * FileTransferStorage records. Other fields have fluent setters that return this. Owner has only a
 * public getter: the constructor clears it to null, and no public setter exists, so outside code
 * can only read it.
 */
package com.torrirex.datamodule.bean;

import io.realm.com_torrirex_datamodule_bean_FileStorageExtRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.RealmResults;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class FileStorageExt extends RealmObject implements com_torrirex_datamodule_bean_FileStorageExtRealmProxyInterface {

    public FileStorageExt() {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
        // Clears owner after the proxy check, so an unmanaged instance returns null from getOwner.
        realmSet$owner(null);
    }

    public RealmResults<FileTransferStorage> realmGet$owner() {
        return owner;
    }

    public void realmSet$owner(RealmResults<FileTransferStorage> owner) {
        this.owner = owner;
    }

    private ObjectId _id;
    private int fileType;
    private String sessionId;
    /**
     * A RealmResults query result of FileTransferStorage; this class never adds to it.
     */
    private RealmResults<FileTransferStorage> owner;

    public ObjectId get_id() {
        return realmGet$_id();
    }

    public FileStorageExt set_id(ObjectId id) {
        realmSet$_id(id);
        return this;
    }

    public int getFileType() {
        return realmGet$fileType();
    }

    public FileStorageExt setFileType(int type) {
        realmSet$fileType(type);
        return this;
    }

    public RealmResults<FileTransferStorage> getOwner() {
        return realmGet$owner();
    }

    public String getSessionId() {
        return realmGet$sessionId();
    }

    public FileStorageExt setSessionId(String sessionId) {
        realmSet$sessionId(sessionId);
        return this;
    }

    @Override
    public ObjectId realmGet$_id() {
        return this._id;
    }

    @Override
    public int realmGet$fileType() {
        return this.fileType;
    }

    @Override
    public String realmGet$sessionId() {
        return this.sessionId;
    }

    @Override
    public void realmSet$_id(ObjectId id) {
        this._id = id;
    }

    @Override
    public void realmSet$fileType(int fileType) {
        this.fileType = fileType;
    }

    @Override
    public void realmSet$sessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Uses the string form of _id, so _id must be set first; with a null _id this throws
     * NullPointerException.
     */
    public String getPrimaryKey() {
        return get_id().toString();
    }
}
