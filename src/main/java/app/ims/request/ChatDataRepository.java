/*
 * Reads and writes the app's Realm store for chat: contacts, conversations and their members,
 * friend requests, friendships, messages, SMS decryption, offline protocol records, and backup and
 * restore of the main database file. Writers take the Realm from the caller. Several of them open
 * a transaction only when none is open, commit, and then reopen one if the caller had one, so
 * their edits are committed before change events go out through the state hub. Each
 * setBeanProperty result is treated as "value unchanged" and folded with &= into flags that decide
 * which hub events fire. The static mainDbConfig must be set before getDefaultRealm is used, and
 * backupDatabase writes the ".bk" copy that restoreDatabase copies back.
 */
package app.ims.request;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SmCrypto;
import app.chat.event.ChatRepository;
import app.files.FileTransferManager;
import app.files.FriendSyncState;
import app.files.SmsConversationHelper;
import app.model3.LoginedUserInfo;
import app.model3.NotifyInfo;
import app.support.Base64Util;
import app.task.AppContext;
import app.task.ChatDataManager;
import app.util.AppUtils;
import logging.Logger;
import realmutil.RealmQueryHelper;
import resources.AppResources;
import textutil.LoginCache;
import textutil.PinyinUtil;

import com.torrirex.datamodule.bean.Depart;
import com.torrirex.datamodule.bean.GroupNotification;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.ImsGroupInfo;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.bean.OfflineProtocalData;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SysLocalContacts;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.httprespbean.DepartmentData;
import com.torrirex.ims.httprespbean.LoginResponseData;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmFileException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.bson.types.ObjectId;

import static app.bytes.MiscUtils.getMediaDuration;
import static app.bytes.MiscUtils.setBeanProperty;
import static app.util.AppUtils.equalsNullSafe;
import static app.util.AppUtils.splitFilePath;
import static realmutil.RealmQueryHelper.getTypedObjects;

/**
 * Works over the caller's Realm and never closes it. contactManager supplies the contact lookup,
 * the own phone, the crypto API, the context, department text and the state hub; friendshipHelper
 * supplies the avatar and file transfer queues and the conversation avatar refresh.
 */
public class ChatDataRepository implements ChatRepository {
    public String accountId;
    public String myPhone;
    public String dbName;
    /**
     * Shared helper for contact lookup and creation, department text, the own phone number, the
     * crypto API and the imsStateHub that the writers emit on.
     */
    public FriendSyncState contactManager;
    /**
     * Used for avatar uploads, file transfers and conversation avatar refreshes; its enqueue
     * methods return false when the item could not be queued.
     */
    public FileTransferManager friendshipHelper;
    public SmsConversationHelper messageHelper;

    /**
     * Opens the Realm from mainDbConfig, or returns null when mainDbConfig is unset. If the first
     * open fails, the backup is copied into place with restoreDatabase and the open is tried exactly
     * once more. If that also fails the result is null, so every caller must handle a null Realm.
     */
    public static Realm getDefaultRealm() throws RealmFileException {
        if (mainDbConfig == null) {
            Logger.error("realmConfig is null!!!");
            return null;
        }
        Realm realm;
        try {
            realm = Realm.getInstance(mainDbConfig);
        } catch (Exception e) {
            Logger.error("getDefaultRealm发生错误，需要数据恢复");
            Logger.logException(e);

            // restoreDatabase replaces the current database file only when a backup exists; with
            // none it throws and the file is kept.
            try {
                restoreDatabase(AppContext.getInstance().context, mainDbConfig.getRealmFileName());
                realm = Realm.getInstance(mainDbConfig);
            } catch (Exception ex) {
                Logger.error("getDefaultRealm数据恢复失败，无法进行下一步");
                realm = null;
            }
        }
        return realm;

    }

    public static long lastBackupTime;

    /**
     * 更新免密得到的个人信息、 数本地库相关信息
     * @param realm
     * @param data
     */
    public void updateContactFromUserInfo(Realm realm, PGetUserInfoResponse data) {
        // A null response or null payload does nothing; realm itself must be non-null because
        // isInTransaction is called on it.
        if (data != null && data.getData() != null) {
            // The flag is read once, and the calls after the edits mirror it. beginTransaction() runs
            // here only when isInTransaction() was false, and again after commitTransaction() only when it was
            // true.
            boolean isControlTransaction = !realm.isInTransaction();
            if (isControlTransaction) {   //是否在独立事务中
                realm.beginTransaction();              //自行启动事务，更新完成后，手动提交
            }

            // 更新基本信息
            ImsContacts contact = contactManager.findOrCreateContact(realm, data.getData().phone);
            // Only the signed-in user's own number is forced to mine = 1; any other nonzero value
            // on it, such as 2, is overwritten.
            if (data.getData().phone != null && data.getData().phone.equals(contactManager.myPhone)) {
                if (contact.getNumber().getMine() != 1) {
                    contact.getNumber().setMine(1);
                }
            }
            //更新扩展公钥
            boolean extKeyUnchanged = setBeanProperty(contact.getNumber(), "extPubkey", data.getData().extKey);
            //更新掩码
            boolean saltKeyUnchanged = setBeanProperty(contact.getNumber(), "saltKey", data.getData().random);
            // After this line extKeyUnchanged is false when either the extended key or the salt
            // changed, so a salt change alone also recomputes the public keys below.
            extKeyUnchanged &= saltKeyUnchanged;

            ArrayList<String> tobeUpdateGroupIds = new ArrayList<>();
            if(!extKeyUnchanged){
                //计算idpubkey 公钥
                byte[] basePubkey;
                // If the base key cannot be derived it becomes null, and the null is still passed
                // on to generatePublicKey and encodeBase64 below.
                try {
                    basePubkey = SmCrypto.generateIdPublicKey(data.getData().phone);
                } catch (Exception e) {
                    Logger.logException(e);
                    basePubkey = null;
                }
                byte[] extKey = Base64Util.decodeBase64(data.getData().extKey);
                byte[] idPubkey;
                try {
                    // The stored identity public key is derived from the phone-based key combined
                    // with the Base64-decoded extended key from the server.
                    idPubkey = SmCrypto.generatePublicKey(basePubkey, extKey);
                } catch (Exception e) {
                    Logger.logException(e);
                    idPubkey = null;
                }
                contact.getNumber().setBasePubkey(Base64Util.encodeBase64(basePubkey))
                        .setIdPubkey(Base64Util.encodeBase64(idPubkey));

                //然后保存掩码到 Contact 对象中
                contact.getNumber().setSaltKey(data.getData().random);

                // Only a changed salt rekeys the SMS conversations whose recipients link to this
                // contact; their ids are collected so they can be published after the commit.
                if(!saltKeyUnchanged){
                    //更新所有绑定会话的key
                    RealmQuery<SmsConversation> query = getTypedObjects(realm, realm, SmsConversation.class);
                    query.equalTo("recipients.linkedFriend.linkedMan._id", contact.get_id());
                    RealmResults<SmsConversation> smsConversationss = query.findAll();
                    for (int i = 0; i < smsConversationss.size(); i++) {
                        SmsConversationHelper.genSessionKey(contactManager.cryptoApi, smsConversationss.get(i), contactManager.myPhone);
                        tobeUpdateGroupIds.add(smsConversationss.get(i).get_id().toString());
                    }
                }
            }
            
            // The name and photo URL results are combined with & rather than &&, so both setters
            // always run even when the first one reports a change.
            boolean nameUnchanged = setBeanProperty(contact, "name", data.getData().name);
            boolean avatarUrlUnchanged = setBeanProperty(contact, "photoUrl", data.getData().avactor);
            boolean unchanged = nameUnchanged & avatarUrlUnchanged;
            unchanged &= extKeyUnchanged;
            // Job and company changes are also folded into unchanged, so any single field change
            // makes the hub events below fire.
            unchanged &= setBeanProperty(contact, "job", data.getData().job);
            boolean companyUnchanged = setBeanProperty(contact, "company", data.getData().company);
            Logger.debug("xctag66>>> companyTest>>> %s, %s, %b", contact.getCompany(),  data.getData().company, companyUnchanged);
            unchanged &= companyUnchanged;

            PinyinUtil.PinyinUnit pinyinUnit = null;
            // Pinyin fields are rebuilt only from a changed name; e.g. an unchanged name keeps the
            // stored firstChar, fullPinyin and simplePinyin as they are.
            if(!nameUnchanged){
                pinyinUnit = PinyinUtil.toPinyin(data.getData().name);
                unchanged &= setBeanProperty(contact, "firstChar", pinyinUnit.firstChar);
                unchanged &= setBeanProperty(contact, "fullPinyin", pinyinUnit.fullPinyin);
                unchanged &= setBeanProperty(contact, "simplePinyin", pinyinUnit.simplePinyin);
            }
            // 公司内部转换为部门
            if (!companyUnchanged) {
                // A changed company code is turned into the department display text through
                // contactManager and stored with it on the contact.
                String toText = contactManager.getDepartmentText(realm, data.getData().company);
                contact.setCompanyAndDepartTextInfo(toText);
            }

            //如果头像有更新，就扔进上传队列
            if (data.getData().avactor != null) {
                // The avatar is queued when its URL changed or when no local copy exists yet; if
                // the upload queue rejects it, the expected cache path is written directly as the
                // local URI.
                if (!avatarUrlUnchanged || contact.getPhotoLocalUri() == null) {
                    if (!friendshipHelper.enqueueUpload(realm, data.getData().avactor, contact)) {
                        contact.setPhotoLocalUri(AppUtils.resolveCachePath(contactManager.context, contactManager.myPhone, data.getData().avactor)); //直接赋值一个路径
                    }
                }
            }

            // Each upt* value is null when nothing changed or the related record is missing, and
            // non-null values decide which events fire after the commit.
            String uptList = unchanged ? null : contact.getPrimaryKey();
            // 顺带更新我的好友关系
            MineFriendShip mine = getTypedObjects(realm, realm, MineFriendShip.class)
                    .equalTo("linkedMan._id", contact.get_id())
                    .findFirst();
            String uptData = (mine == null || unchanged) ? null : mine.getPrimaryKey();
            // 顺带更新短信联系人meta
            SysLocalContacts smsContact = getTypedObjects(realm, realm, SysLocalContacts.class)
                    .equalTo("linkedMan._id", contact.get_id())
                    .or()
                    .equalTo("number.address", contact.getNumber().getAddress())
                    .findFirst();
            String uptGroups = (smsContact == null || unchanged) ? null : smsContact.getPrimaryKey();
            // The link is filled in even when no field changed, and it is written inside the
            // transaction before the commit.
            if (smsContact != null && smsContact.getLinkedMan() == null) {
                smsContact.setLinkedMan(contact);
            }
            // 请求列表上的变更
            NewFriendRequest req = getTypedObjects(realm, realm, NewFriendRequest.class)
                    .equalTo("linkedMan._id", contact.get_id())
                    .findFirst();
            String uptSession = (req == null || unchanged) ? null : req.getPrimaryKey();

            // Events are sent only after this commit, so observers that read through another Realm
            // instance see the new values.
            realm.commitTransaction();
            if (!isControlTransaction) {
                realm.beginTransaction();
            }
            //本地加密会话,更新 key
            if(tobeUpdateGroupIds.size() > 0){
                try {
                    contactManager.imsStateHub.tagSubject.onNext(tobeUpdateGroupIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Contact, friendship, SMS contact and friend request each go out on their own hub
            // channel, keyed by their primary key.
            if (uptList != null)
                contactManager.imsStateHub.emitList(contact.getPrimaryKey());
            if (uptData != null)
                contactManager.imsStateHub.emitData(mine.getPrimaryKey());
            if (uptGroups != null) {
                Logger.debug("xctag1007 需要更新smsContacts! %s", smsContact.getPrimaryKey());
                contactManager.imsStateHub.emitGroups(smsContact.getPrimaryKey());
            }
            if (uptSession != null) {
                contactManager.imsStateHub.emitSessions(req.getPrimaryKey());
            }
        }
    }

    /**
     *  创建/更新Conversation
     * @return 返回创建/更新对象
     */
    public ImsConversation createOrUpdateConversation(Realm realm, PSessionResponse data) {
        ImsConversation conversation;
        PSessionResponse.SessionData sessionData = data.getData();

        // A response without a session id returns null before any transaction is opened.
        if (sessionData.getSessionId() == null) {
            return null;
        }

        //判断是否创建新对象
        boolean isControlTransaction = !realm.isInTransaction();
        if(isControlTransaction){   //是否在独立事务中
            realm.beginTransaction();              //自行启动事务，更新完成后，手动提交
        }

        RealmQuery<ImsConversation> query = getTypedObjects(realm, realm, ImsConversation.class);
        query.equalTo("sessionId", sessionData.getSessionId());
        conversation = query.findFirst();      //看看有没有

        boolean unChanged_conv = true;
        // A new conversation gets an empty group info and an empty member list, and counts as
        // changed so that the event below fires.
        if (null == conversation) {  //没有，新建一个
            conversation = RealmQueryHelper.createObject(realm, ImsConversation.class);
            ImsGroupInfo tmp = RealmQueryHelper.createObject(realm, ImsGroupInfo.class);
            conversation.setGroupInfo(tmp);
            conversation.setMembers(new RealmList<ImsConversationMember>());
            conversation.setSessionId(sessionData.getSessionId());
            unChanged_conv = false;
        }

        // sessionType 1 means a group chat and any other value means one-to-one; a stored
        // conversation of the wrong kind is switched and counted as changed.
        boolean isgroup = sessionData.sessionType.intValue() == 1;
        if (conversation.isGroup() != isgroup) {         //可能当前的对象类型不对
            conversation.setGroup(isgroup);
            unChanged_conv = false;
        }


        ImsGroupInfo groupInfo = conversation.getGroupInfo();
        // Name, nickname, nickname display, do-not-disturb, pinned and status are copied from the
        // server, and any difference clears unChanged_conv.
        unChanged_conv &= setBeanProperty(groupInfo, "groupName", sessionData.conversationName);
        unChanged_conv &= setBeanProperty(groupInfo, "nickname", sessionData.nickName);
        unChanged_conv &= setBeanProperty(groupInfo, "showNickname", sessionData.enableNick);
        unChanged_conv &= setBeanProperty(conversation, "noDistrub", sessionData.noDisturb);
        unChanged_conv &= setBeanProperty(conversation, "pinned", sessionData.pinned);
        unChanged_conv &= setBeanProperty(conversation, "conversationState", sessionData.status);

        //接下来是 IMS_CONVERSATION_MEMBER;
        RealmList<ImsConversationMember> members = conversation.getMembers();

        //检查成员等信息
        String creater = sessionData.getCreater();

        ArrayList<String> phoneFromServ = new ArrayList<>();
        ArrayList<String> phoneLocal = new ArrayList<>();
        boolean unChanged_member = true;
        // Collects each distinct local member address once, for the departure check after the
        // server list has been processed.
        for (int i = 0; i < members.size(); i++) {
            String localAddress = members.get(i).getLinkedMan().getNumber().getAddress();
            if (!phoneLocal.contains(localAddress)) {
                phoneLocal.add(localAddress);
            }
        }
        // For each server member, the matching local member is found by address; its join time and
        // nickname are updated and its contact is synced through contactManager.
        for (int j = 0; j < sessionData.getMember().size(); j++) {
            PSessionResponse.Member member = sessionData.getMember().get(j);
            ImsConversationMember findinLocal = null;
            phoneFromServ.add(member.getPhone());

            for (int i = 0; i < members.size(); i++) {
                ImsConversationMember imsMemberObj = members.get(i);

                ImsContacts contactMeta = imsMemberObj.getLinkedMan();

                String nLocaladd = contactMeta.getNumber().getAddress();
                if(!phoneLocal.contains(nLocaladd)){
                    phoneLocal.add(nLocaladd);
                }

                if (!contactMeta.getNumber().getAddress().equals(member.getPhone())) {
                    continue;
                }
                findinLocal = imsMemberObj;

                // Join times from the server are taken as epoch milliseconds; a null join time
                // leaves the stored one unchanged.
                if (member.getJoinTime() != null) {
                    findinLocal.setJoinTime(new Date(member.getJoinTime()));
                }
                findinLocal.setNickName(member.getNickname());
                boolean unChanged_contact = contactManager.syncContactInfo(realm, friendshipHelper, contactMeta, member.getName(), member.getAvactor(), null, null);
                unChanged_member &= !unChanged_contact;
                break;
            }

            if (findinLocal == null) {
                // Server members with phone "0" are never created locally, so findinLocal stays
                // null and no creator flag is set for them.
                if (!"0".equals(member.getPhone())) {     //号码为0的成员不添加
                    //没有找到现有的成员对象，新增对象到集合
                    ImsConversationMember newMemObject = RealmQueryHelper.createObject(realm, ImsConversationMember.class);
                    // A member missing locally gets a new member record linked to a
                    // found-or-created contact, and adding it marks the member list as changed.
                    ImsContacts contactMeta = contactManager.findOrCreateContact(realm, member.getPhone());
                    newMemObject.setLinkedMan(contactMeta);
                    newMemObject.setNickName(member.getNickname());

                    if (member.getJoinTime() != null) {
                        newMemObject.setJoinTime(new Date(member.getJoinTime()));
                    }
                    //获取联系人基本信息
                    contactManager.syncContactInfo(realm, friendshipHelper, contactMeta, member.getName(), member.getAvactor(), null, null);

                    findinLocal = newMemObject;
                    members.add(newMemObject);
                    unChanged_member = false;
                }
            }

            // if 是群主，就是admin
            if (findinLocal != null) {
                // The member whose address equals the session creator gets creater = 1 and every
                // other matched member gets 0; a change of this flag also counts as a member
                // change.
                if (creater.equals(findinLocal.getLinkedMan().getNumber().getAddress())) {
                    Logger.debug("xctag728???? 1 ");
                    unChanged_member &= setBeanProperty(findinLocal, "creater", 1);
                } else {
                    Logger.debug("xctag728???? 2 ");
                    unChanged_member &= setBeanProperty(findinLocal, "creater", 0);
                }
            }
        }
        byte[] sessionkey = null;   //解密会话key

        Logger.debug("xctag728>> phoneFromServ :%s, phoneLocal :%s ",  phoneFromServ.toString(), phoneLocal.toString());

        // After removeAll, phoneLocal holds the local addresses absent from the server list.
        // Departures are written only when removeAll removed something and something remains:
        // local [A,B,C] with server [A,C] leaves [B], so B gets creater -1, no join time and the
        // current time as leave time, while local [A,B] with server [A,B] leaves [] and marks
        // nobody.
        if(phoneLocal.removeAll(phoneFromServ) && phoneLocal.size() >0){
            for (int j = 0; j < phoneLocal.size(); j++) {
                for (int i = 0; i < conversation.getMembers().size(); i++) {
                    ImsConversationMember imsMemberObj = conversation.getMembers().get(i);
                    if(imsMemberObj.getLinkedMan().getNumber().getAddress().equals(phoneLocal.get(j))){
                        imsMemberObj.setCreater(-1).setJoinTime(null).setLeaveTimestamp(System.currentTimeMillis()); //离开之后不再更新时间戳， 直到在进入
                    }
                }
            }
            unChanged_member = false;
        }


        unChanged_conv &= unChanged_member;  //组合状态

        // Any membership change, such as a join, leave or creator flag change, triggers a refresh
        // of this conversation's avatar.
        if (!unChanged_member) {
            //更新会话头像
            HashSet<String> ids = new HashSet<>();
            ids.add(conversation.getPrimaryKey());
            friendshipHelper.updateConversationAvatars(realm, ids);
        }

        CryptoManager cryptoImpl;
        cryptoImpl = AppContext.getInstance().getCryptoApi();
        //当前用户的密钥对
        SmCrypto.Sm2KeyPair mKeypair = cryptoImpl.getKeyPair();

        //解析会话key，id=0 的会话不处理
        if ( !sessionData.getSessionId().equals("0") ) {
            final byte[] privateKey = mKeypair.privateKey;
            byte[] decode = Base64.decode(sessionData.getKey(), Base64.NO_WRAP);
            if (null != decode) {
                sessionkey = cryptoImpl.sm2Decrypt(privateKey, decode);
            }

            // 存放base64编码的 session key
            conversation.setSessionKeys(Base64Util.encodeBase64(sessionkey));
        }

        // The commit happens before the friends event, so a listener that reads the conversation
        // finds the new members and key.
        realm.commitTransaction();
        if (!isControlTransaction) {
            realm.beginTransaction();
        }

        // 触发
        if (!unChanged_conv) {
            AppContext.getInstance().getStateHub().emitFriends(conversation.getPrimaryKey());
        }


        return conversation;
    }

    /**
     * Builds Depart objects depth-first with parents before their children: A with children A1
     * (child A1a) and A2 gives [A, A1, A1a, A2]. Each child's parentOrgId is its parent's orgId,
     * and the top-level entries get the given parentId; creating Realm objects needs an open write
     * transaction.
     */
    public final List<Depart> buildDepartments(Realm realm, String parentId, List<DepartmentData> departmentDatas) {
        ArrayList<Depart> builds = new ArrayList<>();

        for (int i = 0; i < departmentDatas.size(); i++) {
            DepartmentData departmentData = departmentDatas.get(i);
            Depart dptObj = RealmQueryHelper.createObject(realm, Depart.class);
            dptObj.setName(departmentData.getOrgName());
            dptObj.setOrgId(departmentData.getOrgId());
            dptObj.setParentOrgId(parentId);

            builds.add(dptObj);
            if (departmentData.getChilders() != null && departmentData.getChilders().size() > 0) {
                List<Depart> child = buildDepartments(realm, dptObj.getOrgId(), departmentData.getChilders());
                builds.addAll(child);
            }
        }
        return builds;
    }

    /**
     * Creates one outgoing message per entry of files and returns their ids, or null if the
     * conversation id is not found or a transfer cannot be queued. The caller must hold the write
     * transaction.
     */
    public List sendMessages(Realm realm, String imsConversationId, int msgType, List files, String mine) {
        List<String> msgIds;
        //发送消息
        ImsConversation conversation = RealmQueryHelper.findByKey(imsConversationId, getTypedObjects(realm, realm, ImsConversation.class), "_id");
        if (conversation == null) {
            return null;
        }
        msgIds = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            // Sequence numbers increase by one per file within the conversation; with msgSeqIndex
            // 10 and two files, the messages get 11 and 12 and the conversation ends at 12.
            long newSeqIndex = conversation.getMsgSeqIndex() + 1;
            conversation.setMsgSeqIndex(newSeqIndex);
            ImsMessage imsMessage = RealmQueryHelper.createObject(realm, ImsMessage.class);
            ImsMessage preparedMessage = imsMessage.setThreadId(new ObjectId(imsConversationId))
                    .setSender(mine)
                    .setRead(true);
            if (msgType == 0) {
                throw null;
            }
            // The stored type is msgType - 1; with msgType 2 the path goes into imgLocalPath and
            // with any other value into body.
            preparedMessage.setMsgType(msgType - 1)
                    .setSendTime(new Date())
                    .setSeqIndex(newSeqIndex);
            if (msgType == 2) {
                imsMessage.setImgLocalPath((String) files.get(i));
            } else {
                imsMessage.setBody((String) files.get(i));
            }
            // For msgType 3 the audio duration is read from the media file at that path.
            if (msgType == 3) {
                imsMessage.setAudioDuration(getMediaDuration(AppContext.getInstance().context, Uri.fromFile(new File((String) files.get(i)))));

            }
            // Each message in turn becomes the conversation's last message, so after the loop the
            // last file's message is shown.
            conversation.setLastMessage(imsMessage).setLastTime(new Date());
            msgIds.add(imsMessage.get_id().toString());

            // The second part returned by splitFilePath is passed to the transfer queue as the
            // file name.
            String fileNames[] = splitFilePath((String) files.get(i));
            // If queuing fails, the message's send time is cleared and the method returns null at
            // once; messages made earlier in the loop and later files are left as they are.
            if (!friendshipHelper.enqueueDownload(realm, (String) files.get(i), fileNames[1], imsMessage)) {
                Logger.error("xctag43>>>> 文件传输错误！");

                imsMessage.setSendTime(null);   //标记失败
                return null;
            }
        }
        return msgIds;
    }


    /**
     * Writes the signed-in user's own card (the contact with number.mine == 1) and returns true
     * when anything differs from what was stored or the card had to be created. No transaction is
     * opened here, so the caller must hold one.
     */
    public Boolean updateMineContact(Realm realm, String name, String avactor, String company, String phone) {
        Boolean remoteBraModified;
        //更新本地名片
        realm.checkIfValid();
        ImsContacts origMeta = RealmQueryHelper.findFirst(1, new RealmQuery<>(realm, ImsContacts.class), "number.mine");
        boolean canpareVal = true;
        //不存在就创建出来
        if (origMeta == null) {
            ImsContacts mineMeta = RealmQueryHelper.createObject(realm, ImsContacts.class);
            mineMeta.setRandTintIndex(AppResources.random.nextInt(AppResources.tintCount));
            PhoneNumber number = RealmQueryHelper.createObject(realm, PhoneNumber.class);
            mineMeta.setNumber(number.setMine(1).setSource(1));

            origMeta = mineMeta;
            canpareVal = false;
        }
        ImsContacts toBeUp = origMeta;

        // The address setter runs even on a new card, so the phone is always written; its result
        // is folded into the return value.
        canpareVal &= setBeanProperty(toBeUp.getNumber(), "address", phone);

        boolean nameUnchanged = setBeanProperty(toBeUp, "name", name);
        boolean avaUnchanged = setBeanProperty(toBeUp, "photoUrl", avactor);
        boolean companyUnchanged = setBeanProperty(toBeUp, "company", company);
        // Name, photo URL and company are combined with &, so all three setters run before their
        // results are joined.
        canpareVal &= nameUnchanged & avaUnchanged & companyUnchanged;
        // The avatar is queued when its URL changed or no local copy exists; if the queue refuses
        // it, the expected cache path for this phone is stored as the local URI.
        if (avactor != null && (!avaUnchanged || toBeUp.getPhotoLocalUri() == null)) {
            if (!friendshipHelper.enqueueUpload(realm, avactor, toBeUp)) {
                toBeUp.setPhotoLocalUri(AppUtils.resolveCachePath(contactManager.context, phone, avactor)); //上传失败，直接赋值一个路径
            }
        }
        PinyinUtil.PinyinUnit pinyinUnit = null;
        // Pinyin fields follow the name only when it changed, and department text follows the
        // company only when it changed.
        if(!nameUnchanged){
            pinyinUnit = PinyinUtil.toPinyin(name);
            toBeUp.setSimplePinyin(pinyinUnit.simplePinyin)
                    .setFullPinyin(pinyinUnit.fullPinyin)
                    .setFirstChar(pinyinUnit.firstChar);
        }

        if (!companyUnchanged) {
            String toText = contactManager.getDepartmentText(realm, company);
            toBeUp.setCompanyAndDepartTextInfo(toText);
        }

        remoteBraModified = !canpareVal;
        return remoteBraModified;
    }

    /**
     * Stores or updates the friend request from the given peer and returns the request's id, or
     * null when peerUserInfo is null. It starts its own transaction at once, so the caller must
     * not already be in one.
     */
    public String saveFriendRequest(Realm realm, PGetUserInfoResponse.UserInfoData peerUserInfo, String remark, Date datetime, boolean isNotify, boolean alreadyRead, boolean isAgreed) {
        if (peerUserInfo == null) {
            return null;
        }

        NewFriendRequest friendReq;
        realm.beginTransaction();

        realm.checkIfValid();
        RealmQuery<NewFriendRequest> query = new RealmQuery<>(realm, NewFriendRequest.class);
        // A peer has at most one request found here: an existing request for that address is
        // reused, otherwise a new one is linked to a found-or-created contact.
        query.equalTo("linkedMan.number.address", peerUserInfo.phone);
        friendReq = query.findFirst();
        if (null == friendReq) {  //没有，新建一个
            friendReq = RealmQueryHelper.createObject(realm, NewFriendRequest.class);
            ImsContacts meta = contactManager.findOrCreateContact(realm, peerUserInfo.phone);
            friendReq.setLinkedMan(meta);
        }

        // origin 1 marks a request that came in as a notification; state 1 means not yet agreed
        // and 0 means agreed.
        setBeanProperty(friendReq, "origin", isNotify ? 1 : 0);
        setBeanProperty(friendReq, "remark", remark);
        setBeanProperty(friendReq, "reqDateTime", datetime);
        setBeanProperty(friendReq, "readable", alreadyRead);
        setBeanProperty(friendReq, "state", !isAgreed ? 1 : 0);
        setBeanProperty(friendReq.getLinkedMan(), "name", peerUserInfo.name);
        setBeanProperty(friendReq.getLinkedMan(), "photoUrl", peerUserInfo.avactor);
        setBeanProperty(friendReq.getLinkedMan(), "job", peerUserInfo.job);
        // A changed salt rekeys every SMS conversation linked to this contact, as in
        // updateContactFromUserInfo.
        boolean saltKeyUnchanged = setBeanProperty(friendReq.getLinkedMan().getNumber(), "saltKey", peerUserInfo.random);
        //更新所有绑定会话的key
        ArrayList<String> tobeUpdateGroupIds = new ArrayList<>();
        if (!saltKeyUnchanged) {
            RealmQuery<SmsConversation> query2 = getTypedObjects(realm, realm, SmsConversation.class);
            query2.equalTo("recipients.linkedFriend.linkedMan._id", friendReq.getLinkedMan().get_id());
            RealmResults<SmsConversation> smsConversationss = query2.findAll();
            for (int i = 0; i < smsConversationss.size(); i++) {
                SmsConversationHelper.genSessionKey(contactManager.cryptoApi, smsConversationss.get(i), contactManager.myPhone);
                tobeUpdateGroupIds.add(smsConversationss.get(i).get_id().toString());
            }
        }
        // The company is compared null-safely, so the department text is recomputed only when the
        // company really changed, including from or to null.
        if (!equalsNullSafe(friendReq.getLinkedMan().getCompany(), peerUserInfo.company)) {
            String toText = contactManager.getDepartmentText(realm, peerUserInfo.company);
            friendReq.getLinkedMan().setCompany(peerUserInfo.company).setCompanyAndDepartTextInfo(toText);
        }

        String avactor = peerUserInfo.avactor;
        if (avactor != null) {
            // Here the request itself is handed to the upload queue, not the contact, and on
            // refusal the cache path is set on the linked contact.
            if (!friendshipHelper.enqueueUpload(realm, avactor, friendReq)) {
                friendReq.getLinkedMan().setPhotoLocalUri(AppUtils.resolveCachePath(contactManager.context, contactManager.myPhone, peerUserInfo.avactor)); //上传失败，直接赋值一个路径
            }
        }
        realm.commitTransaction();
        if(tobeUpdateGroupIds.size() > 0){
            try {
                contactManager.imsStateHub.tagSubject.onNext(tobeUpdateGroupIds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //计算未读消息数目
        int unreadNumber;
        // The unread count takes notification requests (origin 1) that are unread and not agreed
        // (state > 0); e.g. three such requests give 3 and three keys.
        RealmQuery<NewFriendRequest> query3 = getTypedObjects(realm, realm, NewFriendRequest.class);
        query3.equalTo("origin", 1);
        query3.equalTo("readable", Boolean.FALSE);
        query3.greaterThan("state", 0);
        RealmResults<NewFriendRequest> matches = query3.findAll();
        unreadNumber = matches.size();
        ArrayList<String> sessionKeys = new ArrayList<>();
        for (int i = 0; i < unreadNumber; i++) {
            sessionKeys.add(matches.get(i).getPrimaryKey());
        }

        try {
            // Keys of the unread requests go to sessionSubject before the count goes to
            // unreadCountSubject, and a failing session subscriber does not stop the count event.
            contactManager.imsStateHub.sessionSubject.onNext(sessionKeys);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Integer unreadCount = unreadNumber;
        contactManager.imsStateHub.unreadCountSubject.onNext(unreadCount);

        String uptNewFriends = friendReq.get_id().toString();////我有个新朋友
        // A local notification is raised only for requests not already read; it carries the
        // request id so that opening it can find the request.
        if (!alreadyRead) {
            Context context = AppContext.getInstance().context;
            ImsStateHub imsStateHub = AppContext.getInstance().getStateHub();

            NotifyInfo notifyInfo = new NotifyInfo();
            notifyInfo.type = NotifyInfo.NotifyType.NOTIFY_FRIENDREQ;
            notifyInfo.content = uptNewFriends;
            notifyInfo.sender = context.getString(R.string.u_received_a_friend_request, peerUserInfo.name);
            notifyInfo.extra = context.getString(R.string.click_to_view);

            imsStateHub.emitState(notifyInfo);
        }
        return uptNewFriends;
    }



    /**
     * 数据库执行事务增加一个系统 message
     */
    public void notifyConversationChange(Realm realm, ImsConversation conversation, int sessionOperator, PSessionRequest request) {
        // Turns a conversation event into a system message text and stores it through
        // insertSystemMessage; operators not handled here return without writing anything.
        String message = null;
        Date operateDatetime = new Date(request.getDatetime());
        Context context = AppContext.getInstance().context;
        // A settings change without a new conversation name leaves message null, yet
        // insertSystemMessage still commits and sends the friends event.
        if (sessionOperator == PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_SETTING_CHANGED.type) {

            //修改了群名称
            if(request.getConversationName() != null){
                RealmList<ImsConversationMember> membersLocal = conversation.getMembers();
                String name = null;
                for (int i = 0; i < membersLocal.size(); i++) {
                    ImsConversationMember member = membersLocal.get(i);
                    // The member who made the change is found by phone, and their group nickname
                    // is used before their contact name; if several match, the last one wins.
                    if (request.getChangePhone().equals(member.getLinkedMan().getNumber().getAddress())) {
                        name = member.getNickName();
                        if (name == null) {
                            name = member.getLinkedMan().getName();
                        }
                    }
                }
                message = context.getString(R.string.conversation_name_has_changed_to, name,request.getConversationName());
            }
        } else if (sessionOperator == PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_MEMBER_CHANGED_ADD.type) {

            //有成员加入
            String phone = request.getChangePhone();
            String userName = null;
            for (int i = 0; i < conversation.getMembers().size(); i++) {
                if (conversation.getMembers().get(i).getLinkedMan() != null && conversation.getMembers().get(i).getLinkedMan().getNumber().getAddress().equals(phone)) {
                    userName = conversation.getMembers().get(i).getLinkedMan().getName();
                    break;
                }
            }
            // A join whose member has no local name is dropped without a message, while a removal
            // below falls back to showing the phone number.
            if (userName == null) {
                return;
            }
            message = context.getString(R.string.conversation_member_add,userName);

        } else if (sessionOperator == PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_MEMBER_CHANGED_REMOVE.type) {

            //有成员被删除
            String phone = request.getChangePhone();
            String userName = null;
            for (int i = 0; i < conversation.getMembers().size(); i++) {
                if (conversation.getMembers().get(i).getLinkedMan() != null && conversation.getMembers().get(i).getLinkedMan().getNumber().getAddress().equals(phone)) {
                    userName = conversation.getMembers().get(i).getLinkedMan().getName();
                    break;
                }
            }

            if (userName == null) {
                userName = context.getString(R.string.user_with_phone, phone);
            }
            message = context.getString( R.string.conversation_member_removed, userName);
        } else if (sessionOperator == PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_DESTROYED.type) {
            message = context.getString(R.string.conversation_conversation_destroyed);

        } else if (sessionOperator == PSessionRequest.ConversationOperatorEnum.EVENT_MOVEOUT_BY_ADMIN.type) {
            message = context.getString(R.string.conversation_u_have_movedout_by_admin);

        }
        // 自动加入群
        else if (sessionOperator == PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_MEMBER_AUTO_JOIN.type) {

            // For auto-join, a sender other than the user yields an invite message naming the
            // sender; an empty sender or the user themself yields a list of the joined members.
            String phone = request.getSender();
            if (!TextUtils.isEmpty(phone) && !phone.equals(this.myPhone)) {
                //有成员邀请加入
                String userName = null;
                for (int i = 0; i < conversation.getMembers().size(); i++) {
                    if (conversation.getMembers().get(i).getLinkedMan().getNumber().getAddress().equals(phone)) {
                        userName = conversation.getMembers().get(i).getLinkedMan().getName();
                        break;
                    }
                }

                if (userName == null) {
                    userName = context.getString(R.string.user_with_phone, phone);
                }
                message = context.getString( R.string.conversation_member_invite_u, userName);
            } else {
                // getMember is a comma-separated phone list; names are added in the order of the
                // conversation's members, not of this list, e.g. "p1,p2" gives "Name1, Name2".
                String members = request.getMember();
                String[] phoneList = members.split(",");
                String userList = "";
                for (int i = 0; i < conversation.getMembers().size(); i++) {
                    for(String onePhone : phoneList){
                        if (conversation.getMembers().get(i).getLinkedMan().getNumber().getAddress().equals(onePhone)) {
                            if(TextUtils.isEmpty(userList)){
                                userList = conversation.getMembers().get(i).getLinkedMan().getName();
                            }else if(!userList.equals(conversation.getMembers().get(i).getLinkedMan().getName())){
                                userList = new StringBuilder(userList).append(", ").append(conversation.getMembers().get(i).getLinkedMan().getName()).toString();
                            }
                        }
                    }

                }

                // If no listed phone matches a member, the raw comma-separated list is shown in
                // place of names.
                if (TextUtils.isEmpty(userList)) {
                    userList = context.getString(R.string.user_with_phone, request.getMember());
                }
                message = context.getString( R.string.conversation_member_add, userList);
            }
        } else {
            return;
        }

        insertSystemMessage(realm, conversation, message, operateDatetime);
    }

    /**
     * Appends a system message (type 7) to the conversation and returns it, or returns null when
     * message is null. Either way the caller's transaction is committed, a new one is begun and
     * the friends event is sent.
     */
    public ImsMessage insertSystemMessage(Realm realm,ImsConversation conversation,String message,Date operateDatetime){
        ImsMessage imsMessage = null;
        if (message != null) {
            imsMessage = RealmQueryHelper.createObject(realm, ImsMessage.class)
                    .setThreadId(conversation.get_id())
                    .setMsgType(7);
            imsMessage.setRead(true)
                    .setSendTime(operateDatetime)
                    .setSyncTime(new Date());
            imsMessage.setBody(message);
            // The sequence index is the conversation's counter plus one and is written back, so
            // system and user messages share one running order.
            long newSeqIndex = conversation.getMsgSeqIndex() + 1;
            imsMessage.setSeqIndex(newSeqIndex);
            conversation.setMsgSeqIndex(newSeqIndex);
            // The last time is the event time passed in, not the current time; the sync time
            // records when the message was written.
            conversation.setLastMessage(imsMessage).setLastTime(imsMessage.getSendTime());
        }

        // This pair always runs, whatever realm.isInTransaction() returns, unlike the flag-guarded writers.
        realm.commitTransaction();
        realm.beginTransaction();

        ImsStateHub imsStateHub = AppContext.getInstance().getStateHub();
        imsStateHub.emitFriends(conversation.getPrimaryKey());
        // The key-value event carrying the new message id is sent only when a message was created.
        if(imsMessage != null){
            imsStateHub.emitKeyValues(conversation.getPrimaryKey(), imsMessage.get_id().toString());
        }

        return imsMessage;
    }

    /**
     * 根据本地的好友请求建立好友关系，找不到请求则直接丢弃
     *
     * @param realm
     * @param phone 对方号码
     * @param addAgree
     * @return MineFriendShip 主键
     */
    public String acceptFriendRequest(Realm realm, String phone, boolean addAgree) {
        // Turns a stored friend request into an active friendship and returns the friendship's
        // primary key, or null when the phone is null or no request exists for it.
        if (phone == null) {
            Logger.debug(" addFriendshipFromFriendReq： phone null");
            return null;
        }

        //本地从请求列表里找，找不到就压根没有请求，直接丢弃
        NewFriendRequest request = RealmQueryHelper.findFirst(realm, realm, NewFriendRequest.class, "linkedMan.number.address", phone);
        if (request == null) {
            Logger.debug(" 没有找到newFriendReq");
            return null;
        }
        //用户名称
        String userName = request.getLinkedMan().getName();
        ObjectId requestId = request.get_id();

        boolean isControlTransaction = !realm.isInTransaction();
        if (isControlTransaction) {
            realm.beginTransaction();
        }
        // Inside the transaction the request is read again by its _id, and its linked contact is
        // used for the friendship.
        NewFriendRequest managedRequest = RealmQueryHelper.findFirst(realm, realm, NewFriendRequest.class, "_id", requestId);
        RealmQuery<MineFriendShip> query = getTypedObjects(realm, realm, MineFriendShip.class);
        query.equalTo("linkedMan._id", managedRequest.getLinkedMan().get_id());
        MineFriendShip friendShip = query.findFirst();
        // An existing friendship for that contact is reused; either way its state becomes 1, the
        // same state getMineFriendShipByContact selects.
        if (friendShip == null) {
            friendShip = RealmQueryHelper.createObject(realm, MineFriendShip.class);
            friendShip.setLinkedMan(managedRequest.getLinkedMan());
        }
        friendShip.setState(1);
        // Same transaction rule as the other flag-guarded writers: committed here, then reopened
        // only for a caller that was already in a transaction.
        realm.commitTransaction();
        if (!isControlTransaction) {
            realm.beginTransaction();
        }

        String uptMyFriendship = friendShip.getPrimaryKey();
        ImsStateHub imsStateHub = AppContext.getInstance().getStateHub();
        Context context = AppContext.getInstance().context;
        // The data event and the accepted notification both carry the friendship key so the UI can
        // open that friendship.
        imsStateHub.emitData(uptMyFriendship);

        NotifyInfo notifyInfo = new NotifyInfo();
        notifyInfo.type = NotifyInfo.NotifyType.NOTIFY_FRIENDAGREED;
        notifyInfo.content = uptMyFriendship;
        notifyInfo.sender = context.getString(R.string.your_friend_request_accepted, userName);
        notifyInfo.extra = context.getString(R.string.click_to_view);

        imsStateHub.emitState(notifyInfo);

        return uptMyFriendship;
    }

    /**
     * 将成员标记为已经退出
     * @param leavePhone
     * @param leaveTime
     */
    public ImsConversation markMemberLeft(Realm realm,String sessionId, String leavePhone, long leaveTime) {
        // Marks every member with the given phone as gone, with creater -1, the given leave time
        // and no join time, the same marks that createOrUpdateConversation writes for departures;
        // the caller must hold the transaction.
        ImsConversation obj = getConversationBySessionId(realm,sessionId);
        RealmList<ImsConversationMember> memberLists = obj.getMembers();
        for (int i = 0; i < memberLists.size(); i++) {
            if (leavePhone.equals(memberLists.get(i).getLinkedMan().getNumber().getAddress())) {
                memberLists.get(i).setCreater(-1)
                        .setLeaveTimestamp(leaveTime)
                        .setJoinTime(null);
            }
        }
        HashSet<String> ids = new HashSet<>();
        ids.add(obj.getPrimaryKey());
        // Member changes also change the conversation avatar, so it is refreshed for this one
        // conversation.
        friendshipHelper.updateConversationAvatars(realm, ids);
        return obj;
    }

    /**
     * 向群添加新成员
     * @param sessionId 群session ID
     * @param meta
     * @param timestampJoin
     */
    public ImsConversation addMemberToConversation(Realm realm,String sessionId, ImsContacts meta, Long timestampJoin) {

        // Reuses the member whose address matches the contact, or appends a new one linked to it;
        // the caller must hold the transaction.
        ImsConversation obj = getConversationBySessionId(realm, sessionId);
        RealmList<ImsConversationMember> memberLists = obj.getMembers();
        ImsConversationMember joinedMember = null;
        for (int i = 0; i < memberLists.size(); i++) {
            if (meta.getNumber().getAddress().equals(memberLists.get(i).getLinkedMan().getNumber().getAddress())) {
                joinedMember = memberLists.get(i);
                break;
            }
        }
        if (joinedMember == null) {
            joinedMember = RealmQueryHelper.createObject(realm, ImsConversationMember.class);
            memberLists.add(joinedMember);
            joinedMember.setLinkedMan(meta);
        }
        // Joining always resets the leave time to 0 and the creator flag to 0, even for a member
        // that had been marked creator; the join time changes only when one is given.
        joinedMember.setLeaveTimestamp(0L)
                .setCreater(0);
        if (timestampJoin != null) {
            joinedMember.setJoinTime(new Date(timestampJoin));
        }
        HashSet<String> ids = new HashSet<>();
        ids.add(obj.getPrimaryKey());
        friendshipHelper.updateConversationAvatars(realm, ids);
        return obj;
    }
    /**
     * 解密短信
     *
     * @param ownerIds 需要解密的会话列表， null 是解密所有
     */
    public List<SmsMessage> decryptSmsMessages(Realm realm, List<String> ownerIds) {
        // Tries to decrypt stored SMS bodies and returns those that succeed. decState 1 marks a
        // decrypted body and 2 a failed one; messages in state 0 or 2 are picked up again on every
        // call, and the caller must hold the transaction.
        Logger.debug("xctag721>> 开始解密短信 " );
        RealmQuery<SmsMessage> query;
        realm.checkIfValid();
        query = new RealmQuery<>(realm, SmsMessage.class);
        query.equalTo("delFlag", 0);
        query.in("decState", new Integer[]{0, 2});
        // Owner ids are ORed inside one group, so the delFlag and decState conditions apply to
        // each owner; a null or empty list selects all owners.
        if (ownerIds != null && ownerIds.size() > 0) {
            query.beginGroup();
            query.equalTo("owner", new ObjectId(ownerIds.get(0)));
            for (int i = 1; i < ownerIds.size(); i++) {
                query.or();
                query.equalTo("owner", new ObjectId(ownerIds.get(i)));
            }
            query.endGroup();
        }


        RealmResults<SmsMessage> allSms = query.findAll();
        List<SmsMessage> retList = new ArrayList<>();
        int msgNum = allSms.size();
        List<SmsMessage> msgs=new ArrayList<>();
        // The matches are copied into a plain list and the loop below works on that list.
        for (int j = 0; j < msgNum; j++) {
            SmsMessage msgObj = allSms.get(j);
            msgs.add(msgObj);
        }

        for (int j = 0; j < msgs.size(); j++) {
            Logger.debug("xctag721>>> 解密短信> %s ", msgs.get(j).getEncbody());
            SmsMessage msgObj = msgs.get(j);
            RealmQuery<SmsConversation> query3 = getTypedObjects(realm, realm, SmsConversation.class);
            query3.equalTo("_id", msgObj.getOwner());
            SmsConversation context = query3.findFirst();
            // A message whose conversation is missing or has no session key is marked failed with
            // decState 2.
            if (context != null && context.getSessionKey() != null) {
                String txt = msgObj.getEncbody();
                // Bodies without one of the three recognised prefixes are left untouched, so their
                // decState stays as it was.
                if(txt.startsWith("请打开青松安讯App解密:")|| txt.startsWith("请打开密信App解密:") || txt.startsWith(ChatDataManager.SMS_PREFIX)){
                    // The substring offsets equal the lengths of the prefixes: 13 and 11
                    // characters for the first two, the sender's own prefix by its length.
                    String encodeTxt =txt.startsWith("请打开青松安讯App解密:")?  txt.substring(13): txt.startsWith(ChatDataManager.SMS_PREFIX) ? txt.substring(ChatDataManager.SMS_PREFIX.length()) : txt.substring(11);

                    // One character becomes one ciphertext byte, so the text must have a length
                    // that is a multiple of the 16-byte SM4 block, e.g. 32 characters give 32
                    // bytes; empty text or other lengths are marked failed.
                    if (!AppUtils.isEmpty(encodeTxt) && encodeTxt.length() % 16 == 0) {
                        // 每个汉字在字表中的位置即为一个密文字节
                        byte[] encMsgBytes = new byte[encodeTxt.length()];
                        int len = encodeTxt.length();
                        String[] chars = encodeTxt.split("");
                        for (int i = 0; i < len; i++) {
                            // indexOf gives the character's position in the table and & 0xff keeps
                            // its low eight bits; a character not in the table gives -1, which
                            // becomes 0xff.
                            encMsgBytes[i] = (byte) ("\u7684\u4e00\u56fd\u5728\u4eba\u4e86\u6709\u4e2d\u662f\u5e74\u548c\u5927\u4e1a\u4e0d\u4e3a\u53d1\u4f1a\u5de5\u7ecf\u4e0a\u5730\u5e02\u8981\u4e2a\u4ea7\u8fd9\u51fa\u884c\u4f5c\u751f\u5bb6\u4ee5\u6210\u5230\u65e5\u6c11\u6765\u6211\u90e8\u5bf9\u8fdb\u591a\u5168\u5efa\u4ed6\u516c\u5f00\u4eec\u573a\u5c55\u65f6\u7406\u65b0\u65b9\u4e3b\u4f01\u8d44\u5b9e\u5b66\u62a5\u5236\u653f\u6d4e\u7528\u540c\u4e8e\u6cd5\u9ad8\u957f\u73b0\u672c\u6708\u5b9a\u5316\u52a0\u52a8\u5408\u54c1\u91cd\u5173\u673a\u5206\u529b\u81ea\u5916\u8005\u533a\u80fd\u8bbe\u540e\u5c31\u7b49\u4f53\u4e0b\u4e07\u5143\u793e\u8fc7\u524d\u9762\u519c\u4e5f\u5f97\u4e0e\u8bf4\u4e4b\u5458\u800c\u52a1\u5229\u7535\u6587\u4e8b\u53ef\u79cd\u603b\u6539\u4e09\u5404\u597d\u91d1\u7b2c\u53f8\u5176\u4ece\u5e73\u4ee3\u5f53\u5929\u6c34\u7701\u63d0\u5546\u5341\u7ba1\u5185\u5c0f\u6280\u4f4d\u76ee\u8d77\u6d77\u6240\u7acb\u5df2\u901a\u5165\u91cf\u5b50\u95ee\u5ea6\u5317\u4fdd\u5fc3\u8fd8\u79d1\u59d4\u90fd\u672f\u4f7f\u660e\u7740\u6b21\u5c06\u589e\u57fa\u540d\u5411\u95e8\u5e94\u91cc\u7f8e\u7531\u89c4\u4eca\u9898\u8bb0\u70b9\u8ba1\u53bb\u5f3a\u4e24\u4e9b\u8868\u7cfb\u529e\u6559\u6b63\u6761\u6700\u8fbe\u7279\u9769\u6536\u4e8c\u671f\u5e76\u7a0b\u5382\u5982\u9053\u9645\u53ca\u897f\u53e3\u4eac\u534e\u4efb\u8c03\u6027\u5bfc\u7ec4\u4e1c\u8def\u6d3b\u5e7f\u610f\u6bd4\u6295\u51b3\u4ea4\u7edf\u5357\u5b89\u6b64\u9886\u7ed3\u8425\u9879\u60c5\u89e3\u8bae\u4e49\u5c71\u5148\u8f66\u7136\u4ef7\u653e\u4e16\u95f4\u56e0\u5171\u9662\u6b65\u7269\u754c\u96c6\u628a\u6301\u65e0\u4f46\u57ce\u76f8\u4e66\u6751\u6c42\u6cbb\u53d6\u539f\u5904\u5e9c\u7814\u8d28\u4fe1\u56db\u8fd0\u53bf\u519b\u4ef6\u80b2\u5c40\u5e72\u961f\u56e2\u53c8\u9020\u5f62\u7ea7\u6807\u8054\u4e13\u5c11\u8d39\u6548\u636e\u624b\u65bd\u6743\u6c5f\u8fd1\u6df1\u66f4\u8ba4\u679c\u683c\u51e0\u770b\u6ca1\u804c\u670d\u53f0\u5f0f\u76ca\u60f3\u6570\u5355\u6837\u53ea\u88ab\u4ebf\u8001\u53d7\u4f18\u5e38\u9500\u5fd7\u6218\u6d41\u5f88\u63a5\u4e61\u5934\u7ed9\u81f3\u96be\u89c2\u6307\u521b\u8bc1\u7ec7\u8bba\u522b\u4e94\u534f\u53d8\u98ce\u6279\u89c1\u7a76\u652f\u90a3\u67e5\u5f20\u7cbe\u6bcf\u6797\u8f6c\u5212\u51c6\u505a\u9700\u4f20\u4e89\u7a0e\u6784\u5177\u767e\u6216\u624d\u79ef\u52bf\u4e3e\u5fc5\u578b\u6613\u89c6\u5feb\u674e\u53c2\u56de\u5f15\u9547\u9996\u63a8\u601d\u5b8c\u6d88\u503c\u8be5\u8d70\u88c5\u4f17\u8d23\u5907\u5dde\u4f9b\u5305\u526f\u6781\u6574\u786e\u77e5\u8d38\u5df1\u73af\u8bdd\u53cd\u8eab\u9009\u4e9a\u4e48\u5e26\u91c7\u738b\u7b56\u771f\u5973\u8c08\u4e25\u65af\u51b5\u8272\u6253\u5fb7\u544a\u4ec5\u5b83\u6c14\u6599\u795e\u7387\u8bc6\u52b3\u5883\u6e90\u9752\u62a4\u5217\u5174\u8bb8\u6237\u9a6c\u6e2f\u5219\u8282\u6b3e\u62c9\u76f4\u6848\u80a1\u5149\u8f83\u6cb3\u82b1\u6839\u5e03\u7ebf\u571f\u514b\u518d\u7fa4\u533b\u6e05\u901f\u5f8b\u5979\u65cf\u5386\u975e\u611f\u5360\u7eed\u5e08\u4f55\u5f71\u529f\u8d1f\u9a8c\u671b\u8d22\u7c7b\u8d27\u7ea6\u827a\u552e\u8fde\u7eaa\u6309\u8baf\u53f2\u793a\u8c61\u517b\u83b7\u77f3\u98df\u6293\u5bcc\u6a21\u59cb\u4f4f\u8d5b\u5ba2\u8d8a\u95fb\u592e\u5e2d\u575a"
                                    .indexOf(chars[i]) & 0xff);
                        }

                        String sessionKey = context.getSessionKey();
                        // The conversation's Base64 session key is decoded and used as the SM4
                        // key; any exception from decryption leaves decMsg null.
                        byte[] key = Base64Util.decodeBase64(sessionKey);
                        CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
                        byte[] decMsg = null;
                        try {
                            decMsg = ((CryptoManager) cryptoApi).decryptSm4(key, encMsgBytes);
                        } catch (Exception e) {
                            Logger.logException(e);
                            Logger.error("解密短信失败：%s", txt);
                        }
                        if (decMsg != null) {
                            // Decrypted bytes are turned into text with the platform default
                            // charset; only successful messages are put in the returned list.
                            msgObj.setDecbody(new String(decMsg)).setDecState(1);
                            retList.add(msgObj);
                        } else {
                            msgObj.setDecState(2);
                        }
                    } else {
                        msgObj.setDecState(2);
                    }
                    Logger.debug("xctag721 写入短信解密结果：%d ", msgObj.getDecState());
                }
            } else {
                msgObj.setDecState(2);
            }


        }
        return retList;
    }
    /**
     * Settles the given offline records: with allProcessed they are deleted, otherwise each gets
     * uncheckFlag = 1. An empty list returns at once, and the caller must hold the transaction.
     */
    public void markOfflineDataChecked(Realm realm,List<ObjectId> msgIds, boolean allProcessed) {
        if (msgIds.size() == 0) {
            return;
        }

        RealmQuery<OfflineProtocalData> query = getTypedObjects(realm, realm, OfflineProtocalData.class);

        // The ids are joined with OR inside one group, e.g. three ids give (_id = a OR _id = b OR
        // _id = c).
        if (msgIds.size() > 0) {
            query.beginGroup();
            query.equalTo("_id", msgIds.get(0));
            for (int i = 1; i < msgIds.size(); i++) {
                query.or();
                query.equalTo("_id", msgIds.get(i));
            }
            query.endGroup();
        }


        RealmResults<OfflineProtocalData> opdatas = query.findAll();
        if (!allProcessed) {
            opdatas.setInt("uncheckFlag", 1);
        } else {
            opdatas.deleteAllFromRealm();
        }
    }

    /**
     * Sets a friend request's state to reqResult - 1, e.g. 2 gives state 1, inside its own
     * transaction, then sends a session event with the request id; an unknown id does nothing.
     */
    public void setNewFriendState(Realm realm, String reqId, int reqResult) {
        NewFriendRequest origReq = RealmQueryHelper.findByKey(reqId, getTypedObjects(realm, realm, NewFriendRequest.class), "_id");
        if (origReq != null) {
            realm.beginTransaction();
            if (reqResult == 0) {
                throw null;
            }
            int newState = reqResult - 1;
            origReq.setState(newState);
            realm.commitTransaction();
            Logger.debug("xctag616>>> setNewFriendState: %d", newState);
            AppContext.getInstance().getStateHub().emitSessions(reqId);
        }
    }

    /**
     * Looks a conversation up by its _id, unlike getConversationBySessionId, which matches the
     * server session id.
     */
    public ImsConversation getConversationById(Realm realm, String conversationId) {
        return RealmQueryHelper.findByKey(conversationId, getTypedObjects(realm, realm, ImsConversation.class), "_id");
    }

    public ImsConversation getConversationBySessionId(Realm realm,String sessionId) {
        return RealmQueryHelper.findFirst(realm, realm, ImsConversation.class, "sessionId", sessionId);
    }

    /**
     * An empty array gives null rather than empty results; each id must be valid ObjectId hex, or
     * the ObjectId constructor throws.
     */
    public RealmResults<MineFriendShip> queryMineFriendShips(Realm realm, String[] relationshipIds) {
        RealmResults<MineFriendShip> result;
        if (relationshipIds.length == 0) {
            return null;
        }
        RealmQuery<MineFriendShip> query;

        query = getTypedObjects(realm, realm, MineFriendShip.class);
        if (relationshipIds.length > 0) {
            query.beginGroup();
            query.equalTo("_id", new ObjectId(relationshipIds[0]));
            for (int i = 1; i < relationshipIds.length; i++) {
                query.or();
                query.equalTo("_id", new ObjectId(relationshipIds[i]));
            }
            query.endGroup();
        }
        result = query.findAll();
        return result;

    }

    /**
     * Returns only an active friendship (state 1) for the contact; a request that was never
     * accepted gives null.
     */
    public MineFriendShip getMineFriendShipByContact(Realm realm, String contactId) {
        RealmQuery<MineFriendShip> quy = getTypedObjects(realm, realm, MineFriendShip.class);
        quy.equalTo("linkedMan._id", new ObjectId(contactId));
        quy.equalTo("state", 1);
        return quy.findFirst();

    }

    /**
     * 查询未处理的群申请通知
     *
     * @param realm
     * @return
     */
    public int countPendingGroupNotifications(Realm realm) {
        // Counts group notifications whose state is 0.
        RealmQuery<GroupNotification> query = getTypedObjects(realm, realm, GroupNotification.class);
        query.equalTo("state", 0);
        RealmResults<GroupNotification> rst = query.findAll();
        return rst.size();
    }

    public GroupNotification getGroupNotificationById(Realm realm,String notificationId) {
        return RealmQueryHelper.findByKey(notificationId, getTypedObjects(realm, realm, GroupNotification.class), "_id");
    }

    /**
     * Looks a contact up by _id; when none is found, every stored contact is written to the debug
     * log and null is still returned.
     */
    public ImsContacts getContactById(Realm realm,String contactMetaId) {
        Logger.debug("xctag628???? 查找contactmeta数据 %s",contactMetaId);
        realm.checkIfValid();
        ImsContacts result = RealmQueryHelper.findByKey(contactMetaId, new RealmQuery<>(realm, ImsContacts.class), "_id");
        if (result == null) {
            realm.checkIfValid();
            RealmQuery<ImsContacts> query2 = new RealmQuery<>(realm, ImsContacts.class);
            RealmResults<ImsContacts> rets = query2.findAll();
            int len = rets.size();
            for (int j = 0; j < len; j++) {
                ImsContacts imsContactMeta = rets.get(j);
                Logger.debug("xctag628 遍历联系人：%s ", imsContactMeta.toString());
            }
        }
        return result;
    }

    /**
     * Maps contact ids to their phone addresses in query order; a null or empty id list returns
     * null, not an empty list.
     */
    public List<String> getContactAddresses(Realm realm,List<String> authFrom) {
        List<String> addresses = null;
        realm.checkIfValid();
        RealmQuery<ImsContacts> q = new RealmQuery<>(realm, ImsContacts.class);
        q.beginGroup();
        if (authFrom != null && authFrom.size() != 0) {
            q.equalTo("_id", new ObjectId(authFrom.get(0)));
            for (int i = 1; i < authFrom.size(); i++) {
                q.or();
                q.equalTo("_id", new ObjectId(authFrom.get(i)));
            }
            q.endGroup();
            RealmResults<ImsContacts> addressObjs = q.findAll();
            addresses = new ArrayList<>();
            for (int i = 0; i < addressObjs.size(); i++) {
                addresses.add(addressObjs.get(i).getNumber().getAddress());
            }
        }
        return addresses;
    }

    /**
     * 获取姓名和ID
     */
    public RealmResults<ImsContacts> queryContactsByIds(Realm realm,String[] contactIds) {
        // A null or empty id array throws, because a query with no conditions would return every
        // contact.
        if (contactIds == null || contactIds.length == 0) {
            throw new RuntimeException();
        }
        ObjectId[] contactObjIds = new ObjectId[contactIds.length];
        for (int i = 0; i < contactIds.length; i++) {
            contactObjIds[i] = new ObjectId(contactIds[i]);
        }

        RealmQuery<ImsContacts> query2 = getTypedObjects(realm, realm, ImsContacts.class);
        // Conditions are joined with OR from the second id onward, so the result holds every
        // contact matching any id.
        for (int i = 0; i < contactObjIds.length; i++) {
            if (i > 0) {
                query2.or();
            }
            query2.equalTo("_id", new ObjectId(contactIds[i]));
        }
        return query2.findAll();
    }

    /**
     * 根据一组ID集合读取msg集合
     * @return
     */
    public List<ImsMessage> queryImsMessagesByIds(Realm realm, List<String> ids) {
        List<ImsMessage> tobeEmit = null;
        // An empty id list returns a new empty list without running a query; results are copied
        // into an ArrayList in query order.
        if (ids.size() == 0) {
            tobeEmit = new ArrayList<>();
            return tobeEmit;
        }
        Logger.debug("xctag616> readImsMsgById: %s ", ids.toString());
        realm.checkIfValid();
        RealmQuery<ImsMessage> query = new RealmQuery<>(realm, ImsMessage.class);
        if (ids.size() > 0) {
            query.beginGroup();
            query.equalTo("_id", new ObjectId(ids.get(0)));
            for (int i = 1; i < ids.size(); i++) {
                query.or();
                query.equalTo("_id", new ObjectId(ids.get(i)));
            }
            query.endGroup();
        }
        RealmResults<ImsMessage> phones = query.findAll();
        int len = phones.size();
        tobeEmit = new ArrayList<>();
        for (int j = 0; j < len; j++) {
            ImsMessage imsMessage = phones.get(j);
            tobeEmit.add(imsMessage);
        }
        return tobeEmit;
    }

    /**
     * The own card is the contact whose number has mine == 1, the value that updateMineContact
     * creates.
     */
    public ImsContacts getMineContacts(Realm realm) {
        realm.checkIfValid();
        return RealmQueryHelper.findFirst(1, new RealmQuery<>(realm, ImsContacts.class), "number.mine");
    }

    /**
     * Builds the signed-in user's profile from the cached login response, or returns null when
     * there is no phone or no cached login.
     */
    public LoginedUserInfo getCurrentUserProfile(Realm realm) {
        String phone = AppContext.getInstance().accountStateSubject.getValue().getPhone();
        ImsContacts mineMeta = null;
        LoginedUserInfo userInfo = null;
        if (phone != null) {
            LoginResponseData loginData = LoginCache.getLoginResponse(contactManager.cryptoApi, phone);
            if (loginData != null) {
                // Department names missing from the cache are worked out from the department code
                // and saved back to the cache once.
                if (loginData.getDepartmentNames() == null && loginData.getDepartment() != null) {
                    loginData.setDepartmentNames(contactManager.getDepartmentText(realm, loginData.getDepartment()));
                    LoginCache.saveLoginResponse(contactManager.cryptoApi, loginData);
                }
                userInfo = new LoginedUserInfo();
                realm.checkIfValid();
                RealmQuery<ImsContacts> query = new RealmQuery<>(realm, ImsContacts.class);
                // Any contact with a nonzero mine value is a candidate, and the frozen results are
                // read in a fixed state.
                query.notEqualTo("number.mine", 0);
                RealmResults candidates = query.findAll().freeze();
                if (candidates.size() > 0) {
                    // 取 mine 值最大的联系人
                    for (int i = 0; i < candidates.size(); i++) {
                        // The candidate with the highest mine value wins. previewMode is true when
                        // that value is not 1.
                        if (mineMeta == null
                                || ((ImsContacts) candidates.get(i)).getNumber().getMine() > mineMeta.getNumber().getMine()) {
                            mineMeta = (ImsContacts) candidates.get(i);
                        }
                    }
                    Logger.debug("xctag75!!选中的联系人 %s ", mineMeta.toString());
                    userInfo.avatarUri = mineMeta.getPhotoLocalUri();
                    userInfo.avatarThumbUri = mineMeta.getPhotoLocalThumbUri();
                    userInfo.avatarRemotePath = mineMeta.getPhotoUrl();
                    userInfo.previewMode = mineMeta.getNumber().getMine() != 1;
                    String departmentNames = contactManager.getDepartmentText(realm, mineMeta.getCompany());
                    // Fields filled from the chosen contact update the loginData object in memory
                    // only; it is not saved back to the cache here.
                    loginData.setDepartment(mineMeta.getCompany()).setDepartmentNames(departmentNames).setUsername(mineMeta.getName())
                            .setMineState(mineMeta.getNumber().getMine());
                }
                // If no candidate exists, the profile still carries loginData but no avatar fields
                // and previewMode keeps its default.
                userInfo.loginData = loginData;
            }
        }
        return userInfo;
    }

    /**
     * Returns SMS conversations not deleted, optionally limited to the given ids, pinned first,
     * then by newest lastUpdate, then by higher unread.
     */
    public List<SmsConversation> querySmsConversations(Realm realm, List<String> ids) {
        //所有的会话列表 按照置顶、时间、未读，
        RealmQuery<SmsConversation> query = getTypedObjects(realm, realm, SmsConversation.class);
        query.equalTo("delFlag", 0);
        if (ids != null && ids.size() > 0) {
            query.beginGroup();
            query.equalTo("_id", new ObjectId(ids.get(0)));
            for (int i = 1; i < ids.size(); i++) {
                query.or();
                query.equalTo("_id", new ObjectId(ids.get(i)));
            }
            query.endGroup();
        }
        query.sort(new String[]{"pinned", "lastUpdate", "unread"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING, Sort.DESCENDING});
        return query.findAll();
    }

    public void deleteMineContacts(Realm realm) {
        // Removes only the contact with mine == 2; the number is deleted first while mineMeta is
        // still valid to reach it. The caller must hold the transaction.
        ImsContacts mineMeta = RealmQueryHelper.findFirst(2, getTypedObjects(realm, realm, ImsContacts.class), "number.mine");
        if (mineMeta != null) {
            PhoneNumber number = mineMeta.getNumber();
            number.deleteFromRealm();
            mineMeta.deleteFromRealm();
        }
    }

    /**
     * Must be set before getDefaultRealm is called, which otherwise logs an error and returns
     * null.
     */
    public static RealmConfiguration mainDbConfig;
    public static RealmConfiguration logDbConfig;

    /**
     * Copies filesDir/realmFileName to the same name plus ".bk". The old backup is deleted first,
     * so if the database file is missing, no backup remains afterward.
     */
    public static void backupDatabase(Context context, String realmFileName) throws IOException {
        File realmFile = new File(context.getFilesDir() + "/" + realmFileName);
        File realmBackupFile = new File(context.getFilesDir() + "/" + realmFileName + ".bk");

        if (realmBackupFile.exists()) {
            realmBackupFile.delete();
        }

        if (realmFile.exists()) {
            copyFile(realmFile, realmBackupFile);
        }
    }

    public static void restoreDatabase(Context context, String realmFileName) throws IOException {
        File realmFile = new File(context.getFilesDir() + "/" + realmFileName);
        File realmBackupFile = new File(context.getFilesDir() + "/" + realmFileName + ".bk");

        // The current file is deleted only when a backup is there to replace it. With no backup the
        // method throws and the database file stays as it was.
        if (realmFile.exists() && realmBackupFile.exists()) {
            realmFile.delete();
        }

        if (realmBackupFile.exists()) {
            copyFile(realmBackupFile, realmFile);
        } else {
            //不存在备份数据库，抛出异常
            throw new IOException("不存在备份文件，无法数据恢复");
        }
    }

    /**
     * Copies in 1024-byte chunks until read reports end of stream; the output file is created or
     * overwritten, and both streams are closed even when an IOException is thrown.
     */
    public static void copyFile(File sFilepath, File dfilePath) throws IOException {
        try (FileInputStream fis = new FileInputStream(sFilepath);
             FileOutputStream fos = new FileOutputStream(dfilePath)) {
            byte[] buffer = new byte[1024];
            int cnt = 0;
            while ((cnt = fis.read(buffer)) > 0) {
                fos.write(buffer, 0, cnt);
            }
        }
    }
}
