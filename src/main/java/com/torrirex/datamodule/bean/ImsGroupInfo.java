package com.torrirex.datamodule.bean;

import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import org.bson.types.ObjectId;

/**
 * Realm entity holding a group's display details. Each construction gets a fresh ObjectId.
 */
public class ImsGroupInfo extends RealmObject
{
    @PrimaryKey
    private ObjectId _id;
    private String groupName;
    private String imgLocalUri;
    private String groupImgUrl;
    private String nickname;
    private int showNickname;
    /**
     * Filled by Realm with the conversations whose groupInfo field points here. It is read-only
     * and final, and stays null on unmanaged instances.
     */
    private
    @LinkingObjects("groupInfo")
    final
    RealmResults<ImsConversation> owner = null;
    
    public ObjectId get_id()
    {
        return _id;
    }
    
    public ImsGroupInfo set_id(ObjectId _id)
    {
        this._id = _id;
        return this;
    }
    
    public String getGroupName()
    {
        return groupName;
    }
    
    public ImsGroupInfo setGroupName(String groupName)
    {
        this.groupName = groupName;
        return this;
    }
    
    public String getImgLocalUri()
    {
        return imgLocalUri;
    }
    
    public ImsGroupInfo setImgLocalUri(String imgLocalUri)
    {
        this.imgLocalUri = imgLocalUri;
        return this;
    }
    
    public String getGroupImgUrl()
    {
        return groupImgUrl;
    }
    
    public ImsGroupInfo setGroupImgUrl(String groupImgUrl)
    {
        this.groupImgUrl = groupImgUrl;
        return this;
    }
    
    public String getNickname()
    {
        return nickname;
    }
    
    public ImsGroupInfo setNickname(String nickname)
    {
        this.nickname = nickname;
        return this;
    }
    
    public int getShowNickname()
    {
        return showNickname;
    }
    
    public ImsGroupInfo setShowNickname(int showNickname)
    {
        this.showNickname = showNickname;
        return this;
    }
    
    public RealmResults<ImsConversation> getOwner()
    {
        return owner;
    }
    
    /**
     * The id is generated here, so set_id must follow to address a row already stored.
     */
    public ImsGroupInfo()
    {
        super();
        this.set_id(new ObjectId());
    }
}
