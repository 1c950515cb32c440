package app.files;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.PhoneNumber;
import com.torrirex.ims.imsprotocol.business.PGetUserListResponse;

import java.util.List;

import app.crypto.sm.SmCrypto;
import app.support.Base64Util;
import io.realm.Realm;
import logging.Logger;
import realmutil.RealmQueryHelper;

import static app.bytes.MiscUtils.setBeanProperty;

/**
 * Stores the account's friend list from the server (RealmTaskFunction, in one write transaction): for each
 * friend (phones[i] is the phone of friends[i]) the contact with its profile and keys, and the friendship
 * with it in state 1, whose id goes to friendIds.
 */
public final class FriendListUpdate implements Realm.Transaction {
    public final FileTransferManager transfers;
    public final List phones;
    public final List<String> friendIds;
    public final List<PGetUserListResponse.FriendList> friends;
    public final Realm realm;
    public final FriendSyncState syncState;

    public FriendListUpdate(FileTransferManager transfers, List phones, List<String> friendIds,
            List<PGetUserListResponse.FriendList> friends, Realm realm, FriendSyncState syncState) {
        this.transfers = transfers;
        this.phones = phones;
        this.friendIds = friendIds;
        this.friends = friends;
        this.realm = realm;
        this.syncState = syncState;
    }

    @Override
    public void execute(Realm realm) {
        for (int i = 0; i < friends.size(); i++) {
            PGetUserListResponse.FriendList friend = friends.get(i);
            String phone = (String) phones.get(i);
            ImsContacts contact = syncState.findOrCreateContact(realm, phone);
            syncState.syncContactInfo(realm, transfers, contact, friend.getName(), friend.getAvactor(),
                    friend.getCompany(), friend.getJob());
            PhoneNumber number = contact.getNumber();
            // As updateContactFromUserInfo: a new extension key or salt gives the contact a new id public key.
            boolean keysUnchanged = setBeanProperty(number, "extPubkey", friend.getExtKey())
                    & setBeanProperty(number, "saltKey", friend.getRandom());
            if (!keysUnchanged) {
                try {
                    byte[] basePubkey = SmCrypto.generateIdPublicKey(phone);
                    byte[] idPubkey = SmCrypto.generatePublicKey(basePubkey, Base64Util.decodeBase64(friend.getExtKey()));
                    number.setBasePubkey(Base64Util.encodeBase64(basePubkey)).setIdPubkey(Base64Util.encodeBase64(idPubkey));
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
            MineFriendShip friendShip = RealmQueryHelper.findFirst(realm, realm, MineFriendShip.class, "linkedMan._id", contact.get_id());
            if (friendShip == null) {
                friendShip = RealmQueryHelper.createObject(realm, MineFriendShip.class);
                friendShip.setLinkedMan(contact);
            }
            friendShip.setState(1);
            friendIds.add(friendShip.getPrimaryKey());
        }
    }
}
