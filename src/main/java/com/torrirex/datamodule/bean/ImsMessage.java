package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.bson.types.ObjectId;

/**
 * Realm entity for one message. Primitive fields cannot hold null, so msgType, audioDuration,
 * seqIndex, syncState and delFlag read 0 and read is false when never set.
 */
public class ImsMessage extends RealmObject
{
    @PrimaryKey
    private ObjectId _id;
    /**
     * Kept apart from the primary key _id. Nothing here ties the two values together, so a lookup
     * by one does not match the other.
     */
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
     * A plain ObjectId value, not a Realm link. Realm keeps no back-link for it and does not clear
     * it when the object it names is deleted.
     */
    private ObjectId threadId;
    private Date syncTime;
    private int syncState;
    private int delFlag;
    private boolean read;
    /**
     * Stored as text, so sorting or comparing in queries is lexical: "9" sorts after "10".
     */
    private String fileSize;
    
    /**
     * Each construction generates a fresh ObjectId. Call set_id afterwards to target an existing
     * row.
     */
    public ImsMessage()
    {
        super();
        this.set_id(new ObjectId());
    }
    
    public ObjectId get_id()
    {
        return _id;
    }
    
    public ImsMessage setAlarmPerson(String alarmPerson)
    {
        this.alarmPerson = alarmPerson;
        return this;
    }
    
    public ImsMessage setBody(String body)
    {
        this.body = body;
        return this;
    }
    
    public ImsMessage setSendTime(Date sendTime)
    {
        this.sendTime = sendTime;
        return this;
    }
    
    public ImsMessage setImgLocalPath(String imgLocalPath)
    {
        this.imgLocalPath = imgLocalPath;
        return this;
    }
    
    public ImsMessage setMsgType(int msgType)
    {
        this.msgType = msgType;
        return this;
    }
    
    public String getImgThumbLocalPath()
    {
        return imgThumbLocalPath;
    }
    
    public ImsMessage setImgThumbLocalPath(String imgThumbLocalPath)
    {
        this.imgThumbLocalPath = imgThumbLocalPath;
        return this;
    }
    
    public String getImgLocalPath()
    {
        return imgLocalPath;
    }
    
    public String getAlarmPerson()
    {
        return alarmPerson;
    }
    
    public String getBody()
    {
        return body;
    }
    
    public Date getSendTime()
    {
        return sendTime;
    }
    
    public int getMsgType()
    {
        return msgType;
    }
    
    public boolean isRead()
    {
        return read;
    }
    
    public ImsMessage setRead(boolean read)
    {
        this.read = read;
        return this;
    }
    
    public String getSender()
    {
        return sender;
    }
    
    public ImsMessage setSender(String sender)
    {
        this.sender = sender;
        return this;
    }
    
    public long getSeqIndex()
    {
        return seqIndex;
    }
    
    public ImsMessage setSeqIndex(long seqIndex)
    {
        this.seqIndex = seqIndex;
        return this;
    }
    
    public ObjectId getThreadId()
    {
        return threadId;
    }
    
    public ImsMessage setThreadId(ObjectId threadId)
    {
        this.threadId = threadId;
        return this;
    }
    
    public Date getSyncTime()
    {
        return syncTime;
    }
    
    public ImsMessage setSyncTime(Date syncTime)
    {
        this.syncTime = syncTime;
        return this;
    }
    
    public int getSyncState()
    {
        return syncState;
    }
    
    public ImsMessage setSyncState(int syncState)
    {
        this.syncState = syncState;
        return this;
    }
    
    public int getDelFlag()
    {
        return delFlag;
    }
    
    public ImsMessage setDelFlag(int delFlag)
    {
        this.delFlag = delFlag;
        return this;
    }
    
    public ImsMessage set_id(ObjectId _id)
    {
        this._id = _id;
        return this;
    }
    
    public String getMessageId()
    {
        return messageId;
    }
    
    public ImsMessage setMessageId(String messageId)
    {
        this.messageId = messageId;
        return this;
    }
    
    public int getAudioDuration()
    {
        return audioDuration;
    }
    
    public ImsMessage setAudioDuration(int audioDuration)
    {
        this.audioDuration = audioDuration;
        return this;
    }
    
    public String getFileSize()
    {
        return fileSize;
    }
    
    public ImsMessage setFileSize(String fileSize)
    {
        this.fileSize = fileSize;
        return this;
    }
}
