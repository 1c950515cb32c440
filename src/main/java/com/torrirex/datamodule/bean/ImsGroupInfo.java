/*
 * Persists the display details of a group conversation as a Realm model that an ImsConversation
 * points to through its groupInfo field. These details are a name, local and remote image
 * locations, and a nickname with a show flag. The owner backlink lists the conversations that
 * point here. Accessors delegate to realmGet$/realmSet$ methods, and setters return this for
 * chaining.
 */
package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.com_torrirex_datamodule_bean_ImsGroupInfoRealmProxyInterface;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import org.bson.types.ObjectId;

import io.realm.internal.RealmObjectProxy;

public class ImsGroupInfo extends RealmObject
        implements com_torrirex_datamodule_bean_ImsGroupInfoRealmProxyInterface
{
    @PrimaryKey
    private ObjectId _id;
    private String groupName;
    private String imgLocalUri;
    private String groupImgUrl;
    private String nickname;
    private int showNickname;
    /**
     * The modifiers and annotation are spread over several lines but all apply to owner. Realm
     * fills it with each ImsConversation whose groupInfo refers to this record, and it stays null
     * while unmanaged.
     */
    private
    @LinkingObjects("groupInfo")
    final
    RealmResults<ImsConversation> owner = null;
    
    public ObjectId get_id()
    {
        return realmGet$_id();
    }
    
    public ImsGroupInfo set_id(ObjectId _id)
    {
        realmSet$_id(_id);
        return this;
    }
    
    public String getGroupName()
    {
        return realmGet$groupName();
    }
    
    public ImsGroupInfo setGroupName(String groupName)
    {
        realmSet$groupName(groupName);
        return this;
    }
    
    public String getImgLocalUri()
    {
        return realmGet$imgLocalUri();
    }
    
    public ImsGroupInfo setImgLocalUri(String imgLocalUri)
    {
        realmSet$imgLocalUri(imgLocalUri);
        return this;
    }
    
    public String getGroupImgUrl()
    {
        return realmGet$groupImgUrl();
    }
    
    public ImsGroupInfo setGroupImgUrl(String groupImgUrl)
    {
        realmSet$groupImgUrl(groupImgUrl);
        return this;
    }
    
    public String getNickname()
    {
        return realmGet$nickname();
    }
    
    public ImsGroupInfo setNickname(String nickname)
    {
        realmSet$nickname(nickname);
        return this;
    }
    
    public int getShowNickname()
    {
        return realmGet$showNickname();
    }
    
    public ImsGroupInfo setShowNickname(int showNickname)
    {
        realmSet$showNickname(showNickname);
        return this;
    }
    
    /**
     * Null for an unmanaged record. Nothing in this model stops several conversations from linking
     * the same record, so the results may hold more than one.
     */
    public RealmResults<ImsConversation> getOwner()
    {
        return realmGet$owner();
    }
    
    /**
     * Although it sits after the accessors, this constructor works like ImsConversation's. It
     * injects the proxy context before set_id, then gives each new record its own key.
     */
    public ImsGroupInfo()
    {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.set_id(new ObjectId());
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
    public String realmGet$groupName() {
        return groupName;
    }

    @Override
    public void realmSet$groupName(String value) {
        this.groupName = value;
    }

    @Override
    public String realmGet$imgLocalUri() {
        return imgLocalUri;
    }

    @Override
    public void realmSet$imgLocalUri(String value) {
        this.imgLocalUri = value;
    }

    @Override
    public String realmGet$groupImgUrl() {
        return groupImgUrl;
    }

    @Override
    public void realmSet$groupImgUrl(String value) {
        this.groupImgUrl = value;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String value) {
        this.nickname = value;
    }

    @Override
    public int realmGet$showNickname() {
        return showNickname;
    }

    @Override
    public void realmSet$showNickname(int value) {
        this.showNickname = value;
    }

    /**
     * Backlink getter only; there is no realmSet$owner because Realm derives the value.
     */
    @Override
    public RealmResults<ImsConversation> realmGet$owner() {
        return owner;
    }
}
