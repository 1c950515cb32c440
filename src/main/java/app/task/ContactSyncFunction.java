/*
 * Updates the signed-in user's own contact records inside the Realm given to apply, and returns a
 * Boolean result. It first turns orgId into a dash-joined department path by walking Depart
 * parents, and then branches on flag. With flag set, it makes sure that two contacts exist,
 * created with PhoneNumber mine values 1 and 2. It writes the account id, name, image and path
 * onto the second contact, and refreshes pinyin, local photo and company text only where a check
 * asks for it. Without flag, it hands the work to ChatDataRepository.
 */
package app.task;

import realmutil.RealmQueryHelper;

import app.files.FileTransferManager;
import app.files.FriendSyncState;
import app.chat.event.ChatRepository;
import app.ims.request.ChatDataRepository;
import app.bytes.MiscUtils;
import app.util.AppUtils;
import logging.Logger;
import textutil.PinyinUtil;
import resources.AppResources;

import com.torrirex.datamodule.bean.Depart;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.PhoneNumber;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;

import org.bson.types.ObjectId;
import java.util.function.Function;

/**
 * 联系人同步函数
 */
public final class ContactSyncFunction implements Function {
    public final ChatDataManager session;
    /**
     * apply casts this to ChatDataRepository, so any other implementation fails there with
     * ClassCastException.
     */
    public final ChatRepository chatRepository;
    public final String orgId;
    public final boolean flag;
    public final String name;
    public final String image;

    public ContactSyncFunction(ChatDataManager session, ChatRepository chatRepository,
                               String orgId, boolean flag, String name, String image) {
        this.session = session;
        this.chatRepository = chatRepository;
        this.orgId = orgId;
        this.flag = flag;
        this.name = name;
        this.image = image;
    }

    @Override
    public Object apply(Object arg) {
        Realm realm = (Realm) arg;
        String accountId = session.getAccountId();
        ChatDataRepository chatDataRepository = (ChatDataRepository) chatRepository;
        String currentOrgId = orgId;
        String orgPath;
        // orgPath stays null when realm or orgId is null; if orgId is set but no Depart matches
        // it, the list stays empty and orgPath becomes an empty string.
        if (realm != null && currentOrgId != null) {
            // 从当前部门向上查找，组成 "根-...-当前" 的部门路径
            ArrayList<String> orgIds = new ArrayList<>();
            // Each pass inserts at index 0, so the list ends root first: orgId c with parent b,
            // whose parent a has no parent, gives [a, b, c]. The walk stops at a null parent or a
            // missing Depart.
            while (currentOrgId != null) {
                Depart depart = RealmQueryHelper.findFirst(realm, realm, Depart.class, "orgId", currentOrgId);
                if (depart == null) {
                    break;
                }
                currentOrgId = depart.getParentOrgId();
                orgIds.add(0, depart.getOrgId());
            }
            // The dash goes only between neighbours, so [a, b, c] becomes a-b-c and a single id
            // gets no dash.
            StringBuilder builder = new StringBuilder();
            int i = 0;
            while (i < orgIds.size()) {
                builder.append(orgIds.get(i));
                i++;
                if (i < orgIds.size()) {
                    builder.append("-");
                }
            }
            orgPath = builder.toString();
        } else {
            orgPath = null;
        }
        Boolean result;
        if (flag) {
            Logger.log("xctag0908 needReview！ ");
            FriendSyncState friendSyncState = chatDataRepository.contactManager;
            FileTransferManager friendshipHelper = chatDataRepository.friendshipHelper;
            realm.checkIfValid();
            // When the contact looked up with 1 is missing, one is created with a random tint
            // index in [0, tintCount) and a PhoneNumber with mine 1 and source 1.
            ImsContacts primaryContact = RealmQueryHelper.findFirst(1,
                    new RealmQuery<>(realm, ImsContacts.class), "number.mine");
            if (primaryContact == null) {
                primaryContact = RealmQueryHelper.createObject(realm, ImsContacts.class)
                        .setRandTintIndex(AppResources.random.nextInt(AppResources.tintCount));
                primaryContact.setNumber(RealmQueryHelper.createObject(realm, PhoneNumber.class)
                        .setMine(1).setSource(1));
            }
            ImsContacts secondaryContact = RealmQueryHelper.findFirst(2,
                    RealmQueryHelper.createQuery(realm, realm, ImsContacts.class), "number.mine");
            if (secondaryContact == null) {
                // A new second contact gets an explicit ObjectId key, the first contact's tint and
                // local photo URIs, and image as photoUrl.
                secondaryContact = realm.createObject(ImsContacts.class, new ObjectId())
                        .setRandTintIndex(primaryContact.getRandTintIndex());
                secondaryContact.setNumber(RealmQueryHelper.createObject(realm, PhoneNumber.class)
                        .setMine(2).setSource(1));
                secondaryContact.setPhotoLocalUri(primaryContact.getPhotoLocalUri())
                        .setPhotoLocalThumbUri(primaryContact.getPhotoLocalThumbUri()).setPhotoUrl(image);
            }
            // photoUrl is written here, before the photo check below reads samePhoto; the result
            // for address is not used.
            MiscUtils.setBeanProperty(secondaryContact.getNumber(), "address", accountId);
            boolean sameName = MiscUtils.setBeanProperty(secondaryContact, "name", name);
            boolean samePhoto = MiscUtils.setBeanProperty(secondaryContact, "photoUrl", image);
            boolean sameCompany = MiscUtils.setBeanProperty(secondaryContact, "company", orgPath);
            // The local photo is replaced only when an image is given, the photoUrl check returned
            // false or there is no local photo yet, and enqueueUpload could not supply one.
            if (image != null && (!samePhoto || secondaryContact.getPhotoLocalUri() == null)
                    && !friendshipHelper.enqueueUpload(realm, image, secondaryContact)) {
                secondaryContact.setPhotoLocalUri(AppUtils.resolveCachePath(friendSyncState.context, accountId, image));
            }
            // Pinyin is recomputed from name only when the name check returned false.
            if (!sameName) {
                PinyinUtil.PinyinUnit pinyin = PinyinUtil.toPinyin(name);
                secondaryContact.setSimplePinyin(pinyin.simplePinyin).setFullPinyin(pinyin.fullPinyin)
                        .setFirstChar(pinyin.firstChar);
            }
            // orgPath may be null or empty when it reaches getDepartmentText.
            if (!sameCompany) {
                String companyInfo = friendSyncState.getDepartmentText(realm, orgPath);
                Logger.log("xctag75>> 需要更新企业信息！ %s", companyInfo);
                secondaryContact.setCompanyAndDepartTextInfo(companyInfo);
            }
            Logger.log("xctag75>>> 更新以后的信息%s ", secondaryContact.toString());
            result = Boolean.TRUE;
        } else {
            Logger.log("xctag0908 donwNeedReview! ");
            // deleteMineContacts runs first in the same Realm, and whatever Boolean
            // updateMineContact returns becomes the result; the flag branch always returns TRUE.
            chatDataRepository.deleteMineContacts(realm);
            result = chatDataRepository.updateMineContact(realm, name, image, orgPath, accountId);
        }
        return result;
    }
}
