package app.files;

import android.content.Context;

import com.torrirex.datamodule.bean.Depart;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.PhoneNumber;

import app.crypto.sm.CryptoApi;
import app.ims.request.ImsStateHub;
import app.util.AppUtils;
import io.realm.Realm;
import realmutil.RealmQueryHelper;
import resources.AppResources;
import textutil.PinyinUtil;

import static app.bytes.MiscUtils.setBeanProperty;

/**
 * The repository's contact helper: the contact of a phone number, the department text of an org path,
 * and the refresh of a contact from the server's user data. Every method runs in the caller's write
 * transaction.
 */
public class FriendSyncState extends AppComponents {

    public FriendSyncState(Context context, String myPhone, ImsStateHub imsStateHub, CryptoApi cryptoApi) {
        super(context, myPhone, imsStateHub, cryptoApi);
    }

    /**
     * The contact of a phone number from the server (source 1); when there is none, a new one with that
     * number and a random tint.
     */
    public ImsContacts findOrCreateContact(Realm realm, String phone) {
        ImsContacts contact = RealmQueryHelper.createQuery(realm, realm, ImsContacts.class)
                .equalTo("number.address", phone).equalTo("number.source", 1).findFirst();
        if (contact == null) {
            contact = RealmQueryHelper.createObject(realm, ImsContacts.class);
            PhoneNumber number = RealmQueryHelper.createObject(realm, PhoneNumber.class);
            contact.setNumber(number.setAddress(phone).setSource(1))
                    .setRandTintIndex(AppResources.random.nextInt(AppResources.tintCount));
        }
        return contact;
    }

    /**
     * The names of the departments of an org path ("root-dept-sub", the ids from the root down) joined
     * with '-', as the contact cards show "company-department"; an id with no stored department is left
     * out. Null for a null path.
     */
    public String getDepartmentText(Realm realm, String company) {
        if (company == null) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        for (String orgId : company.split("-")) {
            Depart depart = RealmQueryHelper.findFirst(realm, realm, Depart.class, "orgId", orgId);
            if (depart == null || depart.getName() == null) {
                continue;
            }
            if (text.length() > 0) {
                text.append('-');
            }
            text.append(depart.getName());
        }
        return text.toString();
    }

    /**
     * Refreshes a contact from the server's user data: the name (with its pinyin), the avatar (queued
     * for download, else its cache path), and the company and job when given. True when any value
     * changed.
     */
    public boolean syncContactInfo(Realm realm, FileTransferManager transfers, ImsContacts contact, String name,
            String avatar, String company, String job) {
        boolean nameUnchanged = setBeanProperty(contact, "name", name);
        boolean avatarUnchanged = setBeanProperty(contact, "photoUrl", avatar);
        boolean unchanged = nameUnchanged & avatarUnchanged;
        if (!nameUnchanged && name != null) {
            PinyinUtil.PinyinUnit pinyin = PinyinUtil.toPinyin(name);
            contact.setSimplePinyin(pinyin.simplePinyin).setFullPinyin(pinyin.fullPinyin).setFirstChar(pinyin.firstChar);
        }
        if (avatar != null && (!avatarUnchanged || contact.getPhotoLocalUri() == null)) {
            if (!transfers.enqueueUpload(realm, avatar, contact)) {
                contact.setPhotoLocalUri(AppUtils.resolveCachePath(context, myPhone, avatar));
            }
        }
        if (company != null && !setBeanProperty(contact, "company", company)) {
            contact.setCompanyAndDepartTextInfo(getDepartmentText(realm, company));
            unchanged = false;
        }
        if (job != null) {
            unchanged &= setBeanProperty(contact, "job", job);
        }
        return !unchanged;
    }
}
