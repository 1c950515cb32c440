/*
 * Persists one chat message as a Realm model. A message has its own ObjectId key, a separate
 * messageId string, a type, a text body, timing, media paths and size, a sequence index, a sender
 * and a threadId reference, plus sync, read and delete flags. Public getters and fluent setters
 * all go through the realmGet$/realmSet$ pairs at the bottom, which a managed proxy overrides so
 * the same calls reach the database. ImsConversation holds links of this type as lastMessage and
 * draft.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_ImsMessageRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class ImsMessage extends RealmObject
        implements com_torrirex_datamodule_bean_ImsMessageRealmProxyInterface
{
    /**
     * Generated per instance by the constructor, and distinct from messageId, a plain string whose
     * uniqueness nothing here enforces.
     */
    @PrimaryKey
    private ObjectId _id;
    private String messageId;
    private int msgType;
    private String body;
    private Date sendTime;
    private int  audioDuration;
    private String imgLocalPath;
    private String imgThumbLocalPath;
    private String alarmPerson;
    private long seqIndex;
    private String sender;
    /**
     * A stored ObjectId value rather than a Realm link, so Realm neither follows it nor clears it.
     */
    private ObjectId threadId;
    private Date syncTime;
    private int syncState;
    private int delFlag;
    private boolean read;
    /**
     * Kept as a String, so any numeric use such as comparing sizes needs parsing first.
     */
    private String fileSize;
    
    public ImsMessage()
    {
        super();
        // Injects the proxy's object context before set_id below, so that call works on a proxy
        // instance as well as a plain one.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each message built with new gets its own primary key here; set_id can replace it later.
        this.set_id(new ObjectId());
    }
    
    public ObjectId get_id()
    {
        return realmGet$_id();
    }
    
    public ImsMessage setAlarmPerson(String alarmPerson)
    {
        realmSet$alarmPerson(alarmPerson);
        return this;
    }
    
    public ImsMessage setBody(String body)
    {
        realmSet$body(body);
        return this;
    }
    
    public ImsMessage setSendTime(Date sendTime)
    {
        realmSet$sendTime(sendTime);
        return this;
    }
    
    public ImsMessage setImgLocalPath(String imgLocalPath)
    {
        realmSet$imgLocalPath(imgLocalPath);
        return this;
    }
    
    public ImsMessage setMsgType(int msgType)
    {
        realmSet$msgType(msgType);
        return this;
    }
    
    public String getImgThumbLocalPath()
    {
        return realmGet$imgThumbLocalPath();
    }
    
    public ImsMessage setImgThumbLocalPath(String imgThumbLocalPath)
    {
        realmSet$imgThumbLocalPath(imgThumbLocalPath);
        return this;
    }
    
    public String getImgLocalPath()
    {
        return realmGet$imgLocalPath();
    }
    
    public String getAlarmPerson()
    {
        return realmGet$alarmPerson();
    }
    
    public String getBody()
    {
        return realmGet$body();
    }
    
    public Date getSendTime()
    {
        return realmGet$sendTime();
    }
    
    public int getMsgType()
    {
        return realmGet$msgType();
    }
    
    /**
     * Defaults to false for a new message, just as the int flags and seqIndex default to zero.
     */
    public boolean isRead()
    {
        return realmGet$read();
    }
    
    public ImsMessage setRead(boolean read)
    {
        realmSet$read(read);
        return this;
    }
    
    public String getSender()
    {
        return realmGet$sender();
    }
    
    public ImsMessage setSender(String sender)
    {
        realmSet$sender(sender);
        return this;
    }
    
    public long getSeqIndex()
    {
        return realmGet$seqIndex();
    }
    
    public ImsMessage setSeqIndex(long seqIndex)
    {
        realmSet$seqIndex(seqIndex);
        return this;
    }
    
    public ObjectId getThreadId()
    {
        return realmGet$threadId();
    }
    
    public ImsMessage setThreadId(ObjectId threadId)
    {
        realmSet$threadId(threadId);
        return this;
    }
    
    public Date getSyncTime()
    {
        return realmGet$syncTime();
    }
    
    public ImsMessage setSyncTime(Date syncTime)
    {
        realmSet$syncTime(syncTime);
        return this;
    }
    
    public int getSyncState()
    {
        return realmGet$syncState();
    }
    
    public ImsMessage setSyncState(int syncState)
    {
        realmSet$syncState(syncState);
        return this;
    }
    
    public int getDelFlag()
    {
        return realmGet$delFlag();
    }
    
    public ImsMessage setDelFlag(int delFlag)
    {
        realmSet$delFlag(delFlag);
        return this;
    }
    
    /**
     * Replaces the key chosen by the constructor. On an unmanaged message nothing checks
     * uniqueness until it is stored, where a duplicate key either fails or updates the existing
     * row, depending on which Realm call is used.
     */
    public ImsMessage set_id(ObjectId _id)
    {
        realmSet$_id(_id);
        return this;
    }
    
    public String getMessageId()
    {
        return realmGet$messageId();
    }
    
    public ImsMessage setMessageId(String messageId)
    {
        realmSet$messageId(messageId);
        return this;
    }
    
    public int getAudioDuration()
    {
        return realmGet$audioDuration();
    }
    
    public ImsMessage setAudioDuration(int audioDuration)
    {
        realmSet$audioDuration(audioDuration);
        return this;
    }
    
    public String getFileSize()
    {
        return realmGet$fileSize();
    }
    
    public ImsMessage setFileSize(String fileSize)
    {
        realmSet$fileSize(fileSize);
        return this;
    }

    /**
     * Field-level accessors for the proxy interface. An unmanaged message reads and writes its
     * fields here, and a managed proxy overrides every pair.
     */
    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        this._id = value;
    }

    @Override
    public String realmGet$messageId() {
        return messageId;
    }

    @Override
    public void realmSet$messageId(String value) {
        this.messageId = value;
    }

    @Override
    public int realmGet$msgType() {
        return msgType;
    }

    @Override
    public void realmSet$msgType(int value) {
        this.msgType = value;
    }

    @Override
    public String realmGet$body() {
        return body;
    }

    @Override
    public void realmSet$body(String value) {
        this.body = value;
    }

    @Override
    public Date realmGet$sendTime() {
        return sendTime;
    }

    @Override
    public void realmSet$sendTime(Date value) {
        this.sendTime = value;
    }

    @Override
    public int realmGet$audioDuration() {
        return audioDuration;
    }

    @Override
    public void realmSet$audioDuration(int value) {
        this.audioDuration = value;
    }

    @Override
    public String realmGet$imgLocalPath() {
        return imgLocalPath;
    }

    @Override
    public void realmSet$imgLocalPath(String value) {
        this.imgLocalPath = value;
    }

    @Override
    public String realmGet$imgThumbLocalPath() {
        return imgThumbLocalPath;
    }

    @Override
    public void realmSet$imgThumbLocalPath(String value) {
        this.imgThumbLocalPath = value;
    }

    @Override
    public String realmGet$alarmPerson() {
        return alarmPerson;
    }

    @Override
    public void realmSet$alarmPerson(String value) {
        this.alarmPerson = value;
    }

    @Override
    public long realmGet$seqIndex() {
        return seqIndex;
    }

    @Override
    public void realmSet$seqIndex(long value) {
        this.seqIndex = value;
    }

    @Override
    public String realmGet$sender() {
        return sender;
    }

    @Override
    public void realmSet$sender(String value) {
        this.sender = value;
    }

    @Override
    public ObjectId realmGet$threadId() {
        return threadId;
    }

    /**
     * Stores the reference as given, with no check that any object carries that id.
     */
    @Override
    public void realmSet$threadId(ObjectId value) {
        this.threadId = value;
    }

    @Override
    public Date realmGet$syncTime() {
        return syncTime;
    }

    @Override
    public void realmSet$syncTime(Date value) {
        this.syncTime = value;
    }

    @Override
    public int realmGet$syncState() {
        return syncState;
    }

    @Override
    public void realmSet$syncState(int value) {
        this.syncState = value;
    }

    @Override
    public int realmGet$delFlag() {
        return delFlag;
    }

    @Override
    public void realmSet$delFlag(int value) {
        this.delFlag = value;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public void realmSet$read(boolean value) {
        this.read = value;
    }

    @Override
    public String realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public void realmSet$fileSize(String value) {
        this.fileSize = value;
    }
}
