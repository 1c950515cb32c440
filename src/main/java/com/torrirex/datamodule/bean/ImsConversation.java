/*
 * Persists one chat conversation as a Realm model, linking its member list, optional group
 * details, last message and draft to the other model types, plus a non-persisted flag that marks
 * placeholder instances. Every public getter and fluent setter delegates to a realmGet$ or
 * realmSet$ method. On an unmanaged instance those methods read and write the plain fields, while
 * a managed proxy overrides them so the same calls reach the database. Setters return this, so a
 * new row can be filled in one chained expression before it is stored.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class ImsConversation extends RealmObject
        implements com_torrirex_datamodule_bean_ImsConversationRealmProxyInterface
{
    /**
     * Primary key; the constructor fills it with a fresh ObjectId, so each instance built with new
     * starts with its own key unless set_id replaces it.
     */
    @PrimaryKey
    private ObjectId _id;
    private Date createTime;
    /**
     * Ordered to-many link. ImsConversationMember's owner backlink names this field as "members",
     * so renaming it means changing that annotation string too.
     */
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
    
    /**
     * The placeholder still gets a fresh ObjectId from the constructor, so callers must tell it
     * apart with isEmpty, not by a null id.
     */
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
        // Injects the proxy's object context before anything else, so the realmSet$ call made by
        // set_id below runs on a proxy that already has its context; plain instances skip this
        // step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.set_id(new ObjectId());
        // Set explicitly so that only Empty or setEmpty produce a placeholder. Realm ignores this
        // field, so a conversation read back from the database always reports false.
        this.empty = false;
    }
    
    public int getConversationState()
    {
        return realmGet$conversationState();
    }
    
    public ImsConversation setConversationState(int conversationState)
    {
        realmSet$conversationState(conversationState);
        return this;
    }
    
    public Date getCreateTime()
    {
        return realmGet$createTime();
    }
    
    public ImsConversation setCreateTime(Date createTime)
    {
        realmSet$createTime(createTime);
        return this;
    }
    
    public int getDelFlag()
    {
        return realmGet$delFlag();
    }
    
    public ImsConversation setDelFlag(int delFlag)
    {
        realmSet$delFlag(delFlag);
        return this;
    }
    
    public ImsMessage getDraft()
    {
        return realmGet$draft();
    }
    
    public ImsConversation setDraft(ImsMessage draft)
    {
        realmSet$draft(draft);
        return this;
    }
    
    /**
     * Reads the field directly rather than through a realmGet$ method, because the flag is not
     * part of the Realm schema.
     */
    public boolean isEmpty()
    {
        return empty;
    }
    
    /**
     * Changes only this Java object; the value is never written to the database, and a managed
     * copy of the conversation starts with the flag false.
     */
    public ImsConversation setEmpty(boolean empty)
    {
        this.empty = empty;
        return this;
    }
    
    public Date getExpireTime()
    {
        return realmGet$expireTime();
    }
    
    public ImsConversation setExpireTime(Date expireTime)
    {
        realmSet$expireTime(expireTime);
        return this;
    }
    
    public ImsGroupInfo getGroupInfo()
    {
        return realmGet$groupInfo();
    }
    
    public ImsConversation setGroupInfo(ImsGroupInfo groupInfo)
    {
        realmSet$groupInfo(groupInfo);
        return this;
    }
    
    public boolean isGroup()
    {
        return realmGet$isGroup();
    }
    
    /**
     * Writes the isGroup field; the setter drops the "is" prefix, while the getter isGroup keeps
     * it.
     */
    public ImsConversation setGroup(boolean group)
    {
        realmSet$isGroup(group);
        return this;
    }
    
    public Date getLastTime()
    {
        return realmGet$lastTime();
    }
    
    public ImsConversation setLastTime(Date lastTime)
    {
        realmSet$lastTime(lastTime);
        return this;
    }
    
    public ImsMessage getLastMessage()
    {
        return realmGet$lastMessage();
    }
    
    public ImsConversation setLastMessage(ImsMessage lastMessage)
    {
        realmSet$lastMessage(lastMessage);
        return this;
    }
    
    public long getMsgSeqIndex()
    {
        return realmGet$msgSeqIndex();
    }
    
    public ImsConversation setMsgSeqIndex(long msgSeqIndex)
    {
        realmSet$msgSeqIndex(msgSeqIndex);
        return this;
    }
    
    public ObjectId get_id()
    {
        return realmGet$_id();
    }
    
    public ImsConversation set_id(ObjectId _id)
    {
        realmSet$_id(_id);
        return this;
    }
    
    public int getUnread()
    {
        return realmGet$unread();
    }
    
    public ImsConversation setUnread(int unread)
    {
        realmSet$unread(unread);
        return this;
    }
    
    /**
     * On a managed instance this is a live list backed by the database. On an unmanaged one it is
     * whatever was passed to setMembers, and null if nothing was.
     */
    public RealmList<ImsConversationMember> getMembers()
    {
        return realmGet$members();
    }
    
    public ImsConversation setMembers(RealmList<ImsConversationMember> members)
    {
        realmSet$members(members);
        return this;
    }
    
    /**
     * Returns the key as ObjectId's 24-character hex string. It throws NullPointerException only
     * if set_id(null) has replaced the key the constructor assigned.
     */
    public String getPrimaryKey()
    {
        return get_id().toString();
    }
    
    public String getSessionId()
    {
        return realmGet$sessionId();
    }
    
    public ImsConversation setSessionId(String sessionId)
    {
        realmSet$sessionId(sessionId);
        return this;
    }
    
    public String getSessionKeys()
    {
        return realmGet$sessionKeys();
    }
    
    public ImsConversation setSessionKeys(String sessionKeys)
    {
        realmSet$sessionKeys(sessionKeys);
        return this;
    }
    
    public int getPinned()
    {
        return realmGet$pinned();
    }
    
    public ImsConversation setPinned(int pinned)
    {
        realmSet$pinned(pinned);
        return this;
    }
    
    public int getNoDistrub()
    {
        return realmGet$noDistrub();
    }
    
    public ImsConversation setNoDistrub(int noDistrub)
    {
        realmSet$noDistrub(noDistrub);
        return this;
    }

    /**
     * These field-level accessors implement the proxy interface. A managed proxy overrides each
     * pair, so the public getters and setters above must keep going through them instead of
     * reading the fields.
     */
    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    /**
     * Called by the constructor and by set_id; on an unmanaged instance it simply replaces the
     * key.
     */
    @Override
    public void realmSet$_id(ObjectId value) {
        this._id = value;
    }

    @Override
    public Date realmGet$createTime() {
        return createTime;
    }

    @Override
    public void realmSet$createTime(Date value) {
        this.createTime = value;
    }

    @Override
    public RealmList<ImsConversationMember> realmGet$members() {
        return members;
    }

    @Override
    public void realmSet$members(RealmList<ImsConversationMember> value) {
        this.members = value;
    }

    @Override
    public boolean realmGet$isGroup() {
        return isGroup;
    }

    @Override
    public void realmSet$isGroup(boolean value) {
        this.isGroup = value;
    }

    @Override
    public Date realmGet$lastTime() {
        return lastTime;
    }

    @Override
    public void realmSet$lastTime(Date value) {
        this.lastTime = value;
    }

    @Override
    public ImsMessage realmGet$lastMessage() {
        return lastMessage;
    }

    @Override
    public void realmSet$lastMessage(ImsMessage value) {
        this.lastMessage = value;
    }

    @Override
    public int realmGet$unread() {
        return unread;
    }

    @Override
    public void realmSet$unread(int value) {
        this.unread = value;
    }

    @Override
    public Date realmGet$expireTime() {
        return expireTime;
    }

    @Override
    public void realmSet$expireTime(Date value) {
        this.expireTime = value;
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
    public long realmGet$msgSeqIndex() {
        return msgSeqIndex;
    }

    @Override
    public void realmSet$msgSeqIndex(long value) {
        this.msgSeqIndex = value;
    }

    @Override
    public ImsGroupInfo realmGet$groupInfo() {
        return groupInfo;
    }

    @Override
    public void realmSet$groupInfo(ImsGroupInfo value) {
        this.groupInfo = value;
    }

    @Override
    public ImsMessage realmGet$draft() {
        return draft;
    }

    @Override
    public void realmSet$draft(ImsMessage value) {
        this.draft = value;
    }

    @Override
    public int realmGet$conversationState() {
        return conversationState;
    }

    @Override
    public void realmSet$conversationState(int value) {
        this.conversationState = value;
    }

    @Override
    public String realmGet$sessionId() {
        return sessionId;
    }

    @Override
    public void realmSet$sessionId(String value) {
        this.sessionId = value;
    }

    @Override
    public String realmGet$sessionKeys() {
        return sessionKeys;
    }

    @Override
    public void realmSet$sessionKeys(String value) {
        this.sessionKeys = value;
    }

    @Override
    public int realmGet$pinned() {
        return pinned;
    }

    @Override
    public void realmSet$pinned(int value) {
        this.pinned = value;
    }

    @Override
    public int realmGet$noDistrub() {
        return noDistrub;
    }

    /**
     * Every persisted field follows this pattern: a private field, a realmGet$/realmSet$ pair
     * here, and public accessors that call the pair.
     */
    @Override
    public void realmSet$noDistrub(int value) {
        this.noDistrub = value;
    }
}
