/*
 * Stores a group notification as a Realm object: a title and subtitle, a sender string, an integer
 * state, a long timestamp and a link to an ImsConversation. Public getters and chaining setters
 * pass through realmGet$/realmSet$ accessors, so a Realm proxy subclass can substitute its own
 * storage. toString reads through the same accessors.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

@SuppressWarnings("all")
public class GroupNotification extends RealmObject
        implements com_torrirex_datamodule_bean_GroupNotificationRealmProxyInterface {
    /**
     * Not assigned by the constructor, so it is null on a new instance until set_id runs.
     */
    private ObjectId _id;
    private String title;
    private String subtitle;
    private ImsConversation linkedConversation;
    /**
     * Kept as a long. Its unit is not fixed here; it is whatever the caller passes to
     * setNotifyTimestamp.
     */
    private long notifyTimestamp;
    private int state;
    private String sender;

    public GroupNotification() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ImsConversation getLinkedConversation() {
        return realmGet$linkedConversation();
    }

    public long getNotifyTimestamp() {
        return realmGet$notifyTimestamp();
    }

    /**
     * Has no null check, unlike FileTransferStorage.getPrimaryKey. Calling this before set_id
     * throws NullPointerException when toString is called on the null id.
     */
    public String getPrimaryKey() {
        return get_id().toString();
    }

    public String getSender() {
        return realmGet$sender();
    }

    public int getState() {
        return realmGet$state();
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public ObjectId get_id() {
        return realmGet$_id();
    }

    /**
     * On a plain instance this stores the conversation reference itself, and passing null unlinks
     * it. It returns this for chaining like the other setters.
     */
    public GroupNotification setLinkedConversation(ImsConversation createGroup_linkedConversation) {
        realmSet$linkedConversation(createGroup_linkedConversation);
        return this;
    }

    public GroupNotification setNotifyTimestamp(long notifyTimestamp) {
        realmSet$notifyTimestamp(notifyTimestamp);
        return this;
    }

    public GroupNotification setSender(String sender) {
        realmSet$sender(sender);
        return this;
    }

    public GroupNotification setState(int createGroup_state) {
        realmSet$state(createGroup_state);
        return this;
    }

    public GroupNotification setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
        return this;
    }

    public GroupNotification setTitle(String title) {
        realmSet$title(title);
        return this;
    }

    public GroupNotification set_id(ObjectId _id) {
        realmSet$_id(_id);
        return this;
    }

    /**
     * Builds the text from the realmGet$ accessors rather than the fields, so a proxy prints its
     * stored values. linkedConversation appears through its own toString, and null strings print
     * as null.
     */
    @Override
    public String toString() {
        return "GroupNotification{" +
                "_id=" + realmGet$_id() +
                ", title='" + realmGet$title() + '\'' +
                ", subtitle='" + realmGet$subtitle() + '\'' +
                ", linkedConversation=" + realmGet$linkedConversation() +
                ", notifyTimestamp=" + realmGet$notifyTimestamp() +
                ", state=" + realmGet$state() +
                ", sender='" + realmGet$sender() + '\'' +
                '}';
    }

    /**
     * Realm accessor pair: plain field reads and writes that a proxy subclass can override.
     */
    @Override
    public ObjectId realmGet$_id() {
        return _id;
    }

    @Override
    public ImsConversation realmGet$linkedConversation() {
        return linkedConversation;
    }

    @Override
    public long realmGet$notifyTimestamp() {
        return notifyTimestamp;
    }

    @Override
    public String realmGet$sender() {
        return sender;
    }

    @Override
    public int realmGet$state() {
        return state;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$_id(ObjectId _id) {
        this._id = _id;
    }

    @Override
    public void realmSet$linkedConversation(ImsConversation createGroup_linkedConversation) {
        this.linkedConversation = createGroup_linkedConversation;
    }

    @Override
    public void realmSet$notifyTimestamp(long notifyTimestamp) {
        this.notifyTimestamp = notifyTimestamp;
    }

    @Override
    public void realmSet$sender(String sender) {
        this.sender = sender;
    }

    @Override
    public void realmSet$state(int createGroup_state) {
        this.state = createGroup_state;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
