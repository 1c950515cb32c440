/*
 * Models one SMS conversation as a Realm object: a session key, a RealmList of SmsRecipients,
 * links to a last SmsMessage and a draft SmsMessage, a pinned flag, a last-update time, a thread
 * id, an unread count and a delete flag. The constructor assigns a fresh ObjectId and zero unread,
 * so each new conversation has its own primary key at once. Every getter and chaining setter
 * delegates to a realmGet$/realmSet$ method. A managed Realm proxy overrides these to reach the
 * database, while an unmanaged instance just uses its fields. No setter touches another field, so
 * lastUpdate changes only through setLastUpdate().
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torrirex_datamodule_bean_SmsConversationRealmProxyInterface;

import java.util.Date;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class SmsConversation extends RealmObject implements com_torrirex_datamodule_bean_SmsConversationRealmProxyInterface
{
    @PrimaryKey
    private ObjectId _id;
    private String sessionKey;
    /**
     * Null on a new unmanaged instance until setRecipients() runs. getRecipients() returns this
     * list itself, so adding to the returned list changes this conversation's recipients directly.
     */
    private RealmList<SmsRecipients> recipients;
    /**
     * lastMessage and draft are separate links to SmsMessage objects. Nothing here keeps
     * lastMessage in step with any message list or clears the draft.
     */
    private SmsMessage lastMessage;
    private boolean pinned;
    private Date lastUpdate;
    /**
     * An int code stored as given, defaulting to 0; setDelFlag() accepts any value.
     */
    private int delFlag;
    private SmsMessage draft;

    private int threadId;

    /**
     * Starts at 0 from the constructor. setUnread() replaces the count rather than adding to it,
     * so an increment needs setUnread(getUnread() + 1), turning 3 into 4.
     */
    private int unread;


    public SmsConversation(){
        // a managed proxy sets up its realm context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Each new conversation gets a distinct ObjectId; set_id() replaces it when an existing
        // key must be kept.
        realmSet$_id(new ObjectId());
        realmSet$unread(0);
    }

    public int getDelFlag() {
        return realmGet$delFlag();
    }

    public SmsMessage getDraft()
    {
        return realmGet$draft();
    }

    public SmsMessage getLastMessage()
    {
        return realmGet$lastMessage();
    }

    public Date getLastUpdate()
    {
        return realmGet$lastUpdate();
    }

    /**
     * Returns the 24-character hex form of the ObjectId, which the constructor always sets unless
     * set_id(null) is called later.
     */
    public String getPrimaryKey()
    {
        return get_id().toString();
    }

    public RealmList<SmsRecipients> getRecipients()
    {
        return realmGet$recipients();
    }

    public String getSessionKey()
    {
        return realmGet$sessionKey();
    }

    public int getThreadId()
    {
        return realmGet$threadId();
    }

    public int getUnread()
    {
        return realmGet$unread();
    }

    public ObjectId get_id()
    {
        return realmGet$_id();
    }

    public boolean isPinned()
    {
        return realmGet$pinned();
    }

    public SmsConversation setDelFlag(int delFlag)
    {
        realmSet$delFlag(delFlag);
        return this;
    }

    public SmsConversation setDraft(SmsMessage draft)
    {
        realmSet$draft(draft);
        return this;
    }

    public SmsConversation setLastMessage(SmsMessage lastMessage)
    {
        realmSet$lastMessage(lastMessage);
        return this;
    }

    public SmsConversation setLastUpdate(Date lastUpdate)
    {
        realmSet$lastUpdate(lastUpdate);
        return this;
    }

    public SmsConversation setPinned(boolean pinned)
    {
        realmSet$pinned(pinned);
        return this;
    }

    public SmsConversation setRecipients(RealmList<SmsRecipients> recipients)
    {
        realmSet$recipients(recipients);
        return this;
    }

    public SmsConversation setSessionKey(String sessionKey)
    {
        realmSet$sessionKey(sessionKey);
        return this;
    }

    public SmsConversation setThreadId(int threadId)
    {
        realmSet$threadId(threadId);
        return this;
    }

    public SmsConversation setUnread(int unread)
    {
        realmSet$unread(unread);
        return this;
    }

    public SmsConversation set_id(ObjectId id)
    {
        realmSet$_id(id);
        return this;
    }

    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public int realmGet$delFlag() {
        return delFlag;
    }

    @Override
    public SmsMessage realmGet$draft() {
        return draft;
    }

    @Override
    public SmsMessage realmGet$lastMessage() {
        return lastMessage;
    }

    @Override
    public Date realmGet$lastUpdate() {
        return lastUpdate;
    }

    @Override
    public boolean realmGet$pinned() {
        return pinned;
    }

    /**
     * Declared with the raw RealmList type while the field holds RealmList<SmsRecipients>;
     * getRecipients() hands it back under the element type.
     */
    @Override
    public RealmList realmGet$recipients() {
        return recipients;
    }

    @Override
    public String realmGet$sessionKey() {
        return sessionKey;
    }

    @Override
    public int realmGet$threadId() {
        return threadId;
    }

    @Override
    public int realmGet$unread() {
        return unread;
    }

    @Override
    public void realmSet$_id(ObjectId value) {
        _id=value;
    }

    @Override
    public void realmSet$delFlag(int value) {
        delFlag=value;
    }

    @Override
    public void realmSet$draft(SmsMessage value) {
        draft=value;
    }

    @Override
    public void realmSet$lastMessage(SmsMessage value) {
        lastMessage=value;
    }

    @Override
    public void realmSet$lastUpdate(Date value) {
        lastUpdate=value;
    }

    @Override
    public void realmSet$pinned(boolean value) {
        pinned=value;
    }

    @Override
    public void realmSet$recipients(RealmList<SmsRecipients> value) {
        recipients=value;
    }

    @Override
    public void realmSet$sessionKey(String value) {
        sessionKey=value;
    }

    @Override
    public void realmSet$threadId(int value) {
        threadId=value;
    }

    @Override
    public void realmSet$unread(int value) {
        unread=value;
    }
}
