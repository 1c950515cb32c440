package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.bson.types.ObjectId;

/**
 * Realm entity for one member of a conversation. Unlike the other beans here, the constructor
 * assigns no ObjectId, so _id stays null until set_id is called.
 */
public class ImsConversationMember extends RealmObject {
    @PrimaryKey
    private ObjectId _id;
    private String nickName;
    private Date joinTime;
    private int creater;
    private long leaveTimestamp;
    private ImsContacts linkedMan;
    /**
     * Filled by Realm with the conversations whose members list holds this object. It is
     * read-only, hence final and null in code, and stays null on unmanaged instances.
     */
    @LinkingObjects("members")
    private final RealmResults<ImsConversation> owner = null;
    
    public ImsConversationMember()
    {
        super();
    }
    
    
    public int getCreater() {
        return creater;
    }
    
    public ImsConversationMember setCreater(int creater) {
        this.creater = creater;
        return this;
    }
    
    public Date getJoinTime() {
        return joinTime;
    }
    
    public ImsConversationMember setJoinTime(Date joinTime) {
        this.joinTime = joinTime;
        return this;
    }
    
    public long getLeaveTimestamp() {
        return leaveTimestamp;
    }
    
    public ImsConversationMember setLeaveTimestamp(long leaveTimestamp) {
        this.leaveTimestamp = leaveTimestamp;
        return this;
    }
    
    public ImsContacts getLinkedMan() {
        return linkedMan;
    }
    
    public ImsConversationMember setLinkedMan(ImsContacts linkedMan) {
        this.linkedMan = linkedMan;
        return this;
    }
    
    public String getNickName() {
        return nickName;
    }
    
    public ImsConversationMember setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
    
    public RealmResults<ImsConversation> getOwner() {
        return owner;
    }
    
    public ObjectId get_id() {
        return _id;
    }
    
    public ImsConversationMember set_id(ObjectId _id) {
        this._id = _id;
        return this;
    }
    
    /**
     * owner is printed in its RealmResults form. On an unmanaged instance it prints as null.
     */
    @Override
    public String toString()
    {
        return "ImsConversationMember{" +
                       "_id=" + _id +
                       ", nickName='" + nickName + '\'' +
                       ", joinTime=" + joinTime +
                       ", linkedMan=" + linkedMan +
                       ", creater=" + creater +
                       ", leaveTimestamp=" + leaveTimestamp +
                       ", owner=" + owner +
                       '}';
    }
    
    /**
     * Throws NullPointerException while _id has not been set.
     */
    public String getPrimaryKey()
    {
        return get_id().toString();
    }
}
