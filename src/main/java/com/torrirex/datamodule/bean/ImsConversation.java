package com.torrirex.datamodule.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.bson.types.ObjectId;

public class ImsConversation extends RealmObject
{
    @PrimaryKey
    private ObjectId _id;
    private Date createTime;
    private RealmList<ImsConversationMember> members;
    private boolean isGroup;
    private Date lastTime;
    private ImsMessage lastMessage;
    private int unread;
    private Date expireTime;
    private int delFlag;
    private long msgSeqIndex;
    private ImsGroupInfo groupInfo;
    private ImsMessage draft;
    private int conversationState;
    private String sessionId;
    private String sessionKeys;
    private int pinned;
    private int noDistrub;
    
    public static ImsConversation Empty()
    {
        return new ImsConversation().setEmpty(true);
    }
    
    //占位对象标记，不入库
    @Ignore
    private boolean empty;
    
    
    public ImsConversation()
    {
        super();
        // Each construction generates a fresh ObjectId. To address an existing row, call set_id
        // after construction.
        this.set_id(new ObjectId());
        this.empty = false;
    }
    
    public int getConversationState()
    {
        return conversationState;
    }
    
    /**
     * Setters return this so calls can be chained, as Empty() does with setEmpty.
     */
    public ImsConversation setConversationState(int conversationState)
    {
        this.conversationState = conversationState;
        return this;
    }
    
    public Date getCreateTime()
    {
        return createTime;
    }
    
    public ImsConversation setCreateTime(Date createTime)
    {
        this.createTime = createTime;
        return this;
    }
    
    public int getDelFlag()
    {
        return delFlag;
    }
    
    public ImsConversation setDelFlag(int delFlag)
    {
        this.delFlag = delFlag;
        return this;
    }
    
    public ImsMessage getDraft()
    {
        return draft;
    }
    
    public ImsConversation setDraft(ImsMessage draft)
    {
        this.draft = draft;
        return this;
    }
    
    public boolean isEmpty()
    {
        return empty;
    }
    
    public ImsConversation setEmpty(boolean empty)
    {
        this.empty = empty;
        return this;
    }
    
    public Date getExpireTime()
    {
        return expireTime;
    }
    
    public ImsConversation setExpireTime(Date expireTime)
    {
        this.expireTime = expireTime;
        return this;
    }
    
    public ImsGroupInfo getGroupInfo()
    {
        return groupInfo;
    }
    
    public ImsConversation setGroupInfo(ImsGroupInfo groupInfo)
    {
        this.groupInfo = groupInfo;
        return this;
    }
    
    public boolean isGroup()
    {
        return isGroup;
    }
    
    public ImsConversation setGroup(boolean group)
    {
        isGroup = group;
        return this;
    }
    
    public Date getLastTime()
    {
        return lastTime;
    }
    
    public ImsConversation setLastTime(Date lastTime)
    {
        this.lastTime = lastTime;
        return this;
    }
    
    public ImsMessage getLastMessage()
    {
        return lastMessage;
    }
    
    public ImsConversation setLastMessage(ImsMessage lastMessage)
    {
        this.lastMessage = lastMessage;
        return this;
    }
    
    public long getMsgSeqIndex()
    {
        return msgSeqIndex;
    }
    
    public ImsConversation setMsgSeqIndex(long msgSeqIndex)
    {
        this.msgSeqIndex = msgSeqIndex;
        return this;
    }
    
    public ObjectId get_id()
    {
        return _id;
    }
    
    public ImsConversation set_id(ObjectId _id)
    {
        this._id = _id;
        return this;
    }
    
    public int getUnread()
    {
        return unread;
    }
    
    public ImsConversation setUnread(int unread)
    {
        this.unread = unread;
        return this;
    }
    
    public RealmList<ImsConversationMember> getMembers()
    {
        return members;
    }
    
    public ImsConversation setMembers(RealmList<ImsConversationMember> members)
    {
        this.members = members;
        return this;
    }
    
    /**
     * Hex string form of _id. Throws NullPointerException after set_id(null).
     */
    public String getPrimaryKey()
    {
        return get_id().toString();
    }
    
    public String getSessionId()
    {
        return sessionId;
    }
    
    public ImsConversation setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
        return this;
    }
    
    public String getSessionKeys()
    {
        return sessionKeys;
    }
    
    public ImsConversation setSessionKeys(String sessionKeys)
    {
        this.sessionKeys = sessionKeys;
        return this;
    }
    
    public int getPinned()
    {
        return pinned;
    }
    
    public ImsConversation setPinned(int pinned)
    {
        this.pinned = pinned;
        return this;
    }
    
    public int getNoDistrub()
    {
        return noDistrub;
    }
    
    public ImsConversation setNoDistrub(int noDistrub)
    {
        this.noDistrub = noDistrub;
        return this;
    }
}
