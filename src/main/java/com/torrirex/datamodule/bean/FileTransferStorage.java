/*
 * Holds one queued file-transfer record as a Realm object. It stores original, local and remote
 * names and paths, the extension, the MD5, the thumbnail location, integer state, origin and retry
 * counter, an extension object, and two lists of integers and ObjectIds. Each public getter and
 * fluent setter goes through a matching realmGet$/realmSet$ method. On a plain instance that
 * method reads or writes the field directly, and a Realm proxy subclass can override it to use the
 * stored row instead. Setters return the same instance so calls can be chained.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_FileTransferStorageRealmProxyInterface;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

/**
 * 文件存储队列表
 */

@SuppressWarnings("all")
public class FileTransferStorage extends RealmObject
        implements com_torrirex_datamodule_bean_FileTransferStorageRealmProxyInterface {
    /**
     * Identifier. The constructor does not assign it, so it stays null until set_id is called,
     * which is why getPrimaryKey checks for null.
     */
    private ObjectId _id;
    private String oriName;                // 文件原名称
    private String localFilename;               // 文件本地名
    private String remoteFileName;              // 文件服务器保存名
    private String localPath;                   // 文件本地路径
    private String remotePath;                  // 文件服务器存储路径
    private String fileExtName;         // 文件扩展名
    private String fileMd5;                     // 文件MD5
    private String thumbUri;      // 缩略图保存位置
    /**
     * Numeric state code. No values are defined in this class, so its meaning comes entirely from
     * the code that writes it.
     */
    private int state;
    private int origin;
    /**
     * Stored as given. Nothing here increments or bounds it, so callers must read it, change it
     * and set it back themselves.
     */
    private int retryCounter;            // 出错计数
    private FileStorageExt storeExt;
    /**
     * Both lists are null on a new instance. On a plain instance the setters keep the passed list
     * reference itself.
     */
    private RealmList<Integer> tableTypes;
    private RealmList<ObjectId> linkedIds;

    /**
     * Injects the Realm object context only when this instance is a proxy subclass. A plain new
     * FileTransferStorage() skips this and assigns no fields, so every field starts at null or
     * zero.
     */
    public FileTransferStorage() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getFileExtName() {
        return realmGet$fileExtName();
    }

    public String getFileMd5() {
        return realmGet$fileMd5();
    }

    public RealmList<ObjectId> getLinkedIds() {
        return realmGet$linkedIds();
    }

    public String getLocalFilename() {
        return realmGet$localFilename();
    }

    public String getLocalPath() {
        return realmGet$localPath();
    }

    public String getOriName() {
        return realmGet$oriName();
    }

    public int getOrigin() {
        return realmGet$origin();
    }

    public String getRemoteFileName() {
        return realmGet$remoteFileName();
    }

    public String getRemotePath() {
        return realmGet$remotePath();
    }

    /**
     * Returns the ObjectId's string form, which is 24 hex digits for a BSON ObjectId. Returns null
     * when no id has been set, as on a freshly constructed object.
     */
    public String getPrimaryKey() {
        return get_id() == null ? null : get_id().toString();
    }

    public int getRetryCounter() {
        return realmGet$retryCounter();
    }

    public int getState() {
        return realmGet$state();
    }

    public FileStorageExt getStoreExt() {
        return realmGet$storeExt();
    }

    public String getThumbUri() {
        return realmGet$thumbUri();
    }


    public RealmList<Integer> getTableTypes() {
        return realmGet$tableTypes();
    }

    public ObjectId get_id() {
        return realmGet$_id();
    }

    /**
     * Fluent setter: it writes through realmSet$ and returns this, so new
     * FileTransferStorage().setOriName(n).setState(s) builds a record in one expression. Every
     * setter below follows the same pattern.
     */
    public FileTransferStorage setFileExtName(String fileExtName) {
        realmSet$fileExtName(fileExtName);
        return this;
    }

    public FileTransferStorage setFileMd5(String fileMd5) {
        realmSet$fileMd5(fileMd5);
        return this;
    }

    public FileTransferStorage setLinkedIds(RealmList<ObjectId> linkedIds) {
        realmSet$linkedIds(linkedIds);
        return this;
    }

    public FileTransferStorage setLocalFilename(String localFilename) {
        realmSet$localFilename(localFilename);
        return this;
    }

    public FileTransferStorage setLocalPath(String localPath) {
        realmSet$localPath(localPath);
        return this;
    }

    public FileTransferStorage setOriName(String oriName) {
        realmSet$oriName(oriName);
        return this;
    }

    public FileTransferStorage setOrigin(int origin) {
        realmSet$origin(origin);
        return this;
    }

    public FileTransferStorage setRemoteFileName(String remoteFileName) {
        realmSet$remoteFileName(remoteFileName);
        return this;
    }

    public FileTransferStorage setRemotePath(String remotePath) {
        realmSet$remotePath(remotePath);
        return this;
    }

    public FileTransferStorage setRetryCounter(int retryCounter) {
        realmSet$retryCounter(retryCounter);
        return this;
    }

    public FileTransferStorage setState(int state) {
        realmSet$state(state);
        return this;
    }

    public FileTransferStorage setStoreExt(FileStorageExt storeExt) {
        realmSet$storeExt(storeExt);
        return this;
    }

    public FileTransferStorage setThumbUri(String thumbUri) {
        realmSet$thumbUri(thumbUri);
        return this;
    }

    public FileTransferStorage setTableTypes(RealmList<Integer> tableTypes) {
        realmSet$tableTypes(tableTypes);
        return this;
    }

    public FileTransferStorage set_id(ObjectId _id) {
        realmSet$_id(_id);
        return this;
    }


    /**
     * Accessor pair for the Realm proxy interface, reading and writing the field directly on a
     * plain object. The public getters and setters above go through these methods rather than
     * touching fields, so a proxy's overrides take effect for all of them.
     */
    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public String realmGet$fileExtName() {
        return fileExtName;
    }

    @Override
    public String realmGet$fileMd5() {
        return fileMd5;
    }

    @Override
    public RealmList realmGet$linkedIds() {
        return linkedIds;
    }

    @Override
    public String realmGet$localFilename() {
        return localFilename;
    }

    @Override
    public String realmGet$localPath() {
        return localPath;
    }

    @Override
    public String realmGet$oriName() {
        return oriName;
    }

    @Override
    public int realmGet$origin() {
        return origin;
    }

    @Override
    public String realmGet$remoteFileName() {
        return remoteFileName;
    }

    @Override
    public String realmGet$remotePath() {
        return remotePath;
    }

    @Override
    public int realmGet$retryCounter() {
        return retryCounter;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public FileStorageExt realmGet$storeExt() {
        return storeExt;
    }

    @Override
    public String realmGet$thumbUri() {
        return thumbUri;
    }


    /**
     * Raw like realmGet$linkedIds. getTableTypes gives it the Integer element type.
     */
    @Override
    public RealmList realmGet$tableTypes() {
        return tableTypes;
    }

    /**
     * Setters only assign the reference, with no validation. Passing null clears the field on a
     * plain object.
     */
    @Override
    public void realmSet$_id(ObjectId _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$fileExtName(String fileExtName) {
        this.fileExtName = fileExtName;
    }

    @Override
    public void realmSet$fileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    @Override
    public void realmSet$linkedIds(RealmList<ObjectId> linkedIds) {
        this.linkedIds = linkedIds;
    }

    @Override
    public void realmSet$localFilename(String localFilename) {
        this.localFilename = localFilename;
    }

    @Override
    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void realmSet$oriName(String oriName) {
        this.oriName = oriName;
    }

    @Override
    public void realmSet$origin(int origin) {
        this.origin = origin;
    }

    @Override
    public void realmSet$remoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
    }

    @Override
    public void realmSet$remotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    @Override
    public void realmSet$retryCounter(int retryCounter) {
        this.retryCounter = retryCounter;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$storeExt(FileStorageExt storeExt) {
        this.storeExt = storeExt;
    }

    @Override
    public void realmSet$thumbUri(String thumbUri) {
        this.thumbUri = thumbUri;
    }

    @Override
    public void realmSet$tableTypes(RealmList<Integer> tableTypes) {
        this.tableTypes = tableTypes;
    }
}
