/*
 * Persists one participant of a conversation as a Realm model, holding a display name, join and
 * leave times, a creator marker and a link to an ImsContacts record. Its owner field is a
 * read-only backlink that Realm computes from ImsConversation.members, so membership changes only
 * through the conversation's list. Accessors delegate to realmGet$/realmSet$ methods, as in the
 * other models, and setters return this for chaining.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_ImsConversationMemberRealmProxyInterface;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class ImsConversationMember extends RealmObject implements com_torrirex_datamodule_bean_ImsConversationMemberRealmProxyInterface {
    @PrimaryKey
    private ObjectId _id;
    private String nickName;
    private Date joinTime;
    private int creater;
    /**
     * Stored as a raw long, unlike joinTime, which is a Date; a member built with new starts at
     * zero.
     */
    private long leaveTimestamp;
    private ImsContacts linkedMan;
    /**
     * Realm fills this with every ImsConversation whose members list contains this member, so a
     * member listed by several conversations appears under each of them. The field stays null on
     * unmanaged instances.
     */
    @LinkingObjects("members")
    private final RealmResults<ImsConversation> owner = null;
    
    /**
     * Unlike ImsConversation and ImsGroupInfo, this constructor assigns no ObjectId, so _id stays
     * null until set_id is called.
     */
    public ImsConversationMember()
    {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    
    public int getCreater() {
        return realmGet$creater();
    }
    
    public ImsConversationMember setCreater(int creater) {
        realmSet$creater(creater);
        return this;
    }
    
    public Date getJoinTime() {
        return realmGet$joinTime();
    }
    
    public ImsConversationMember setJoinTime(Date joinTime) {
        realmSet$joinTime(joinTime);
        return this;
    }
    
    public long getLeaveTimestamp() {
        return realmGet$leaveTimestamp();
    }
    
    public ImsConversationMember setLeaveTimestamp(long leaveTimestamp) {
        realmSet$leaveTimestamp(leaveTimestamp);
        return this;
    }
    
    public ImsContacts getLinkedMan() {
        return realmGet$linkedMan();
    }
    
    public ImsConversationMember setLinkedMan(ImsContacts linkedMan) {
        realmSet$linkedMan(linkedMan);
        return this;
    }
    
    public String getNickName() {
        return realmGet$nickName();
    }
    
    public ImsConversationMember setNickName(String nickName) {
        realmSet$nickName(nickName);
        return this;
    }
    
    /**
     * Returns null for an unmanaged member. For a managed one the results follow conversations as
     * they add or remove this member. There is no setter because the backlink is derived.
     */
    public RealmResults<ImsConversation> getOwner() {
        return realmGet$owner();
    }
    
    public ObjectId get_id() {
        return realmGet$_id();
    }
    
    public ImsConversationMember set_id(ObjectId _id) {
        realmSet$_id(_id);
        return this;
    }
    
    /**
     * Concatenates every field, including the linked contact and the owner backlink; on a managed
     * member each of these goes through the proxy accessors, and any that are unset print as null.
     */
    @Override
    public String toString()
    {
        return "ImsConversationMember{" +
                       "_id=" + get_id() +
                       ", nickName='" + getNickName() + '\'' +
                       ", joinTime=" + getJoinTime() +
                       ", linkedMan=" + getLinkedMan() +
                       ", creater=" + getCreater() +
                       ", leaveTimestamp=" + getLeaveTimestamp() +
                       ", owner=" + getOwner() +
                       '}';
    }
    
    /**
     * Throws NullPointerException while _id is still null, which is the state right after the
     * constructor, so call set_id first.
     */
    public String getPrimaryKey()
    {
        return get_id().toString();
    }

    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        this._id = value;
    }

    @Override
    public String realmGet$nickName() {
        return nickName;
    }

    @Override
    public void realmSet$nickName(String value) {
        this.nickName = value;
    }

    @Override
    public Date realmGet$joinTime() {
        return joinTime;
    }

    @Override
    public void realmSet$joinTime(Date value) {
        this.joinTime = value;
    }

    @Override
    public int realmGet$creater() {
        return creater;
    }

    @Override
    public void realmSet$creater(int value) {
        this.creater = value;
    }

    @Override
    public long realmGet$leaveTimestamp() {
        return leaveTimestamp;
    }

    @Override
    public void realmSet$leaveTimestamp(long value) {
        this.leaveTimestamp = value;
    }

    @Override
    public ImsContacts realmGet$linkedMan() {
        return linkedMan;
    }

    @Override
    public void realmSet$linkedMan(ImsContacts value) {
        this.linkedMan = value;
    }

    /**
     * Only a getter exists; the final field has no realmSet$ counterpart because Realm derives
     * backlinks rather than storing them.
     */
    @Override
    public RealmResults<ImsConversation> realmGet$owner() {
        return owner;
    }
}
