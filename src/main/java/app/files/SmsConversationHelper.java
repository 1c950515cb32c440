/*
 * Keeps SMS conversations in Realm: it finds or creates the conversation for a pair of addresses,
 * attaches messages to it, and keeps its last message and unread count current.
 * attachMessageToConversation calls getOrCreateConversation, which fills recipients through
 * getOrCreateRecipient and then calls genSessionKey to derive a per-conversation key. When no
 * local contact matches an address, getOrCreateRecipient falls back to the Android contacts
 * provider. The Pair results carry a Boolean telling the caller whether the conversation changed.
 * The writes assume the caller holds a Realm write transaction.
 */
package app.files;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Pair;

import com.torrirex.datamodule.bean.MineFriendShip;
import com.torrirex.datamodule.bean.SmsConversation;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.datamodule.bean.SmsRecipients;
import com.torrirex.datamodule.bean.SysLocalContacts;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import a0.RealmHelper;
import realmutil.RealmQueryHelper;
import app.contact.sync.ContactMapper;
import app.contact.sync.ContactRecord;
import app.ims.request.KeyBundle;
import app.ims.request.KeyMaterialLoader;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.crypto.sm.SmCrypto;
import app.support.Base64Util;
import logging.Logger;

public class SmsConversationHelper {
    /**
     * Key material comes from the last recipient with a linked friend. With no such recipient it
     * returns false and leaves the session key alone. Otherwise it returns true and stores
     * whatever it derives, null included.
     */
    public static boolean genSessionKey(CryptoApi cryptoApi, SmsConversation entry, String minePubKey) {
        String othersIdPubKey = null;
        String otherAddress = null;

        String mineSaltKey = null;
        String otherSaltKey = null;

        RealmList<SmsRecipients> recipientsRealmList = entry.getRecipients();
        for (int i = 0; i < recipientsRealmList.size(); i++) {

            if (recipientsRealmList.get(i).getLinkedFriend() != null) {
                othersIdPubKey = recipientsRealmList.get(i).getLinkedFriend().getLinkedMan().getNumber().getIdPubkey();
                otherAddress = recipientsRealmList.get(i).getAddress();
                otherSaltKey = recipientsRealmList.get(i).getLinkedFriend().getLinkedMan().getNumber().getSaltKey();
            }
        }
        String sessionKey = null;
        if (othersIdPubKey != null) {
            // 计算会话密钥
            CryptoManager cryptoManager = (CryptoManager) cryptoApi;
            SmCrypto.Sm2KeyPair keyPair = cryptoManager.getKeyPair();
            CryptoApi.Callback listener = cryptoManager.listener;
            KeyBundle keyMaterial;
            byte[] mineEncryptedKey;
            // The own salt is the encrypted key from the listener's KeyBundle when the listener
            // exists and its material is loaded. Otherwise null is handed to the Base64 encoder.
            if (listener != null && (keyMaterial = ((KeyMaterialLoader) listener).keyMaterial) != null) {
                mineEncryptedKey = keyMaterial.encryptedKey;
            } else {
                mineEncryptedKey = null;
            }
            mineSaltKey = Base64Util.encodeBase64(mineEncryptedKey);
            Logger.log("xctag726>>> %s, mineSaltKey&otherSaltKey %s,%s ", otherAddress, mineSaltKey != null, otherSaltKey != null);

            String minePubKeyStr = Base64Util.encodeBase64(keyPair.publicKey);
            String shortKey = null;
            String longKey = null;
            // The order of the two key-and-salt pairs depends only on comparing minePubKey with
            // the other address. The own pair goes first when minePubKey sorts after otherAddress,
            // and the other pair goes first otherwise.
            if (minePubKey.compareTo(otherAddress) > 0) {
                shortKey = RealmHelper.concat(minePubKeyStr, mineSaltKey);
                longKey = RealmHelper.concat(othersIdPubKey, otherSaltKey);
            } else {
                shortKey = RealmHelper.concat(othersIdPubKey, otherSaltKey);
                longKey = RealmHelper.concat(minePubKeyStr, mineSaltKey);
            }
            if (shortKey == null || longKey == null) {
                // 缺少一方的密钥，不生成会话密钥
            } else {
                // 生成会话密钥
                String concat = RealmHelper.concat(shortKey, longKey);
                byte[] mac = null;
                try {
                    mac = SmCrypto.sm3Hash(concat.getBytes(StandardCharsets.UTF_8));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                // The fold below reads indexes 0 to 31, so the SM3 digest must be exactly 32
                // bytes.
                if (mac.length != 32) {
                    throw new RuntimeException("genMacOfIdPubkey error");
                }

                // Folds the digest to 16 bytes by ANDing each byte of the first half with the byte
                // 16 positions later. For example, 0xF0 at index 0 and 0x3C at index 16 give 0x30
                // for out[0].
                byte[] out = new byte[16];
                for (int i = 0; i < mac.length / 2; i++) {
                    out[i] = (byte) (mac[i] & mac[i + 16]);
                }
                sessionKey = Base64Util.encodeBase64(out);
            }
            Logger.log("xctag726>>> 会话密钥！ %s ", sessionKey != null);
            entry.setSessionKey(sessionKey);
            return true;
        }
        return false;
    }

    /**
     * Points the message's owner at the conversation. It becomes the last message when there is
     * none or when it is strictly newer, so an equal date keeps the old one. The returned flag
     * combines the changes from getOrCreateConversation with the last-message and unread updates.
     */
    public Pair<Boolean, SmsConversation> attachMessageToConversation(Context context, CryptoApi cryptoApi, Realm realmThread, String minePubKey, int threadId, SmsMessage message) {
        Pair<Boolean, SmsConversation> result = getOrCreateConversation(context, cryptoApi, realmThread, threadId, minePubKey, message.getLinkedMan().getAddress());
        SmsConversation conversationEntity = result.second;
        Boolean changedStatus = result.first;

        message.setOwner(conversationEntity.get_id());
        SmsMessage mOldMsg = conversationEntity.getLastMessage();
        boolean changeMsg = false;
        if (mOldMsg != null) {
            if (conversationEntity.getLastMessage().getDateOpter().before(message.getDateOpter())) {
                changeMsg = true;
                conversationEntity.setLastMessage(message).setLastUpdate(message.getDateOpter());
            }
        } else {
            changeMsg = true;
            conversationEntity.setLastMessage(message).setLastUpdate(message.getDateOpter());
        }

        // 更新未读信息计数
        RealmQuery<SmsMessage> messageQuery = RealmQueryHelper.createQuery(realmThread, realmThread, SmsMessage.class);
        messageQuery.equalTo("owner", conversationEntity.get_id());
        messageQuery.equalTo("delFlag", 0);
        messageQuery.equalTo("read", false);
        RealmResults<SmsMessage> unReadMsgList = messageQuery.findAll();
        boolean changeUnread = false;
        // The count is written only when it differs, so an unchanged conversation does not set the
        // change flag.
        if (conversationEntity.getUnread() != unReadMsgList.size()) {
            changeUnread = true;
            conversationEntity.setUnread(unReadMsgList.size());
        }
        changedStatus = changedStatus || changeMsg || changeUnread;
        return new Pair<>(changedStatus, conversationEntity);
    }

    /**
     * Matches conversations whose recipients include both addresses. A negative threadId takes the
     * first match. Otherwise a match with a negative threadId is adopted: it gets this threadId,
     * and all its messages are moved to it. Failing that, a match with the same threadId is used,
     * and with no match a new conversation is created with threadId.
     */
    public Pair<Boolean, SmsConversation> getOrCreateConversation(Context context, CryptoApi cryptoApi, Realm realmThread, int threadId, String minePubKey, String otherPubKey) {
        Logger.log("xctag721>> 创建smsConversation ");
        Boolean changedStatus = false;
        SmsConversation conversationEntity = null;
        realmThread.checkIfValid();
        RealmQuery<SmsConversation> database = new RealmQuery<>(realmThread, SmsConversation.class);
        database.beginGroup();
        database.equalTo("recipients.address", minePubKey);
        realmThread.checkIfValid();
        database.equalTo("recipients.address", otherPubKey);
        database.endGroup();
        RealmResults<SmsConversation> result = database.findAll();
        for (int index = 0; index < result.size(); index++) {
            // 搜索出相同的来源（发件人）的消息会话记录
            if ( threadId < 0) {
                conversationEntity = result.get(index);
                break;
            } else {
                if (result.get(index).getThreadId() < 0) {
                    result.get(index).setThreadId(threadId);
                    conversationEntity = result.get(index);
                    // 移动消息记录至新会话
                    RealmQuery<SmsMessage> messageRealmQuery = RealmQueryHelper.createQuery(realmThread, realmThread, SmsMessage.class);
                    messageRealmQuery.equalTo("owner", conversationEntity.get_id());
                    RealmResults<SmsMessage> messageRealmResults = messageRealmQuery.findAll();
                    // A single setInt call updates threadId on every message the conversation
                    // owns.
                    messageRealmResults.setInt("threadId", threadId);
                    break;
                } else if(result.get(index).getThreadId() == threadId) {
                    conversationEntity = result.get(index);
                    break;
                }
            }
        }

        // 未找到相同发件人的会话，新建会话
        if (conversationEntity == null) {
            conversationEntity = RealmQueryHelper.createObject(realmThread, SmsConversation.class).setThreadId(threadId);
        }
        if (conversationEntity.getRecipients() == null) {
            conversationEntity.setRecipients(new RealmList<SmsRecipients>());
        }
        // 接收方为空，则添加信息发信人与收信人
        RealmList<SmsRecipients> recipients = conversationEntity.getRecipients();
        // Only an empty recipient list is filled, with the own address first and then the other.
        // Existing recipients are not compared with the two addresses.
        if (recipients.size() == 0) {
            changedStatus = true;
            recipients.add(getOrCreateRecipient(context, realmThread, minePubKey));
            recipients.add(getOrCreateRecipient(context, realmThread, otherPubKey));
        }

        // A conversation marked deleted (delFlag 1) is restored by this lookup and counts as a
        // change.
        if (conversationEntity.getDelFlag() == 1) {
            conversationEntity.setDelFlag(0);
            changedStatus = true;
        }
        Logger.log("xctag721>>> %s 生成sms会话密钥 ",otherPubKey);
        // The key is derived again on every call. Any recipient with a linked friend makes
        // genSession true, so the change flag is set each time for such conversations.
        boolean genSession = genSessionKey(cryptoApi, conversationEntity, minePubKey);
        changedStatus = changedStatus || genSession;
        return new Pair<>(changedStatus, conversationEntity);
    }

    /**
     * Reuses a message with this systemId and delFlag 0, or else creates one. A deleted message
     * with the same systemId therefore gets a new record beside it.
     */
    public final SmsMessage findOrCreateSmsMessage(Realm realmThread, int smsId) {
        RealmQuery<SmsMessage> query = RealmQueryHelper.createQuery(realmThread, realmThread, SmsMessage.class);
        query.equalTo("systemId", smsId);
        query.equalTo("delFlag", 0);
        SmsMessage smsMessage = query.findFirst();
        if (smsMessage == null) {
            smsMessage = RealmQueryHelper.createObject(realmThread, SmsMessage.class);
            smsMessage.setSystemId(smsId);
        }
        return smsMessage;
    }

    /**
     * Returns the existing recipient for the address, or creates one linked to the matching local
     * contact and friendship. Without a local contact, the contacts provider is searched for
     * numbers ending in the address. The first row becomes a ContactRecord with syncSource 1,
     * which ContactMapper turns into a local contact. The address is written on every call.
     */
    public final SmsRecipients getOrCreateRecipient(Context context, Realm realm, String address) {
        SmsRecipients dao = RealmQueryHelper.findFirst(realm, realm, SmsRecipients.class, "address", address);
        if (dao == null) {
            SysLocalContacts contacts = RealmQueryHelper.findFirst(realm, realm, SysLocalContacts.class, "linkedMan.number.address", address);

            if (contacts == null) {
                ContactRecord record = null;
                final ContentResolver resolver = context.getContentResolver();
                final String[] PROJECTION = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.LOOKUP_KEY, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.PHOTO_ID, ContactsContract.Contacts.CONTACT_LAST_UPDATED_TIMESTAMP};
                // The LIKE pattern is a suffix match; for example, address 1234 matches a stored
                // number 5551234.
                String[] selectionArgs = new String[]{RealmHelper.concat("%", address)};

                Cursor cur = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION, ContactsContract.CommonDataKinds.Phone.NUMBER + " like ?", selectionArgs, null);
                // Only columns 0, 2, 3 and 5 are kept, and the cursor is closed on both branches
                // before any Realm work.
                if (cur.moveToFirst()) {
                    // Get the field values
                    int contactIndex = cur.getInt(0);
                    cur.getString(1);
                    String lookupIndex = cur.getString(2);
                    String displayName = cur.getString(3);
                    cur.getLong(4);
                    long contactLastUpdatedTimestampIndex = cur.getLong(5);

                    cur.close();
                    record = new ContactRecord(lookupIndex, contactIndex, displayName, address,
                            null, null, contactLastUpdatedTimestampIndex);
                } else {
                    cur.close();
                }
                if (record != null) {
                    record.syncSource = 1;
                    contacts = ContactMapper.toLocalContacts(realm, record);
                }

            }
            dao = RealmQueryHelper.createObject(realm, SmsRecipients.class);
            if (contacts != null) {
                dao.setLinkedLocalContact(contacts);
            }
            // The friend link is set for every new recipient, and it is null when no friendship
            // number matches.
            dao.setLinkedFriend(RealmQueryHelper.findFirst(realm, realm, MineFriendShip.class, "linkedMan.number.address", address));
        }
        dao.setAddress(address);
        return dao;
    }

    /**
     * The recipient is attached only on the first fill, which is detected by a null encbody, so
     * later calls keep the original sender. read 1 means read, and any other value means unread.
     * inOutStatus 1 sets origin 1, anything else sets origin 0, and date is taken as epoch
     * milliseconds by java.util.Date.
     */
    public void fillSmsMessage(Context context, Realm realmThread, SmsMessage smsMessage, int threadId, String address, String body, long date, int read, int inOutStatus) {
        if (smsMessage.getEncbody() == null) {
            smsMessage.setLinkedMan(getOrCreateRecipient(context, realmThread, address));
        }
        smsMessage.setThreadId(threadId).setEncbody(body).setRead(read == 1 ? true : false);
        if (inOutStatus == 1) {
            smsMessage.setDateOpter(new Date(date)).setOrigin(1);
        } else {
            smsMessage.setDateOpter(new Date(date)).setOrigin(0);
        }
    }
}
