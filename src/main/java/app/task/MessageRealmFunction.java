package app.task;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.bean.SmsMessage;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.fisecapi.bean.ServerKeyBean;
import com.torrirex.ims.imsprotocol.business.PMessageRequest;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;

import app.chat.event.ChatRepository;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.ims.request.ChatDataRepository;
import app.ims.request.ImsStateHub;
import app.call2.RoomNotification;
import app.support.Base64Util;
import call.CallSession;
import io.github.crow_misia.mediasoup.Transport;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import org.bson.types.ObjectId;

/**
 * One Function that runs one of several jobs chosen by selector, using up to three arguments whose
 * types depend on the case. Cases 0 to 2 receive a Realm and case 3 a JSONObject.
 */
public final class MessageRealmFunction implements Function {
    public final int selector;
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public MessageRealmFunction(Object owner, Object firstArg, Object secondArg, Object thirdArg, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.selector) {
            case 0:
                ChatDataManager chatDataManager = (ChatDataManager) this.owner;
                Long since = (Long) this.firstArg;
                ServerKeyBean serverKeyBean = (ServerKeyBean) this.secondArg;
                List list = (List) this.thirdArg;
                Realm realm = (Realm) obj;

                chatDataManager.getClass();
                realm.checkIfValid();
                RealmQuery realmQuery = new RealmQuery(realm, SmsMessage.class);
                realmQuery.equalTo("origin", (Integer) 1);
                // One result per distinct decrypted body, sorted by the dateSync field.
                realmQuery.distinct("decbody");
                realm.checkIfValid();
                // Sorted by the dateSync field
                realmQuery.sort("dateSync");
                RealmResults messages = realmQuery.findAll();

                CryptoApi cryptoApi = AppContext.getInstance().getCryptoApi();
                for (int i = 0; i < messages.size(); i++) {
                    // A null since exports every message. Otherwise only messages whose dateOpter
                    // time is at or after since are exported.
                    if (since == null || since.longValue() <= ((SmsMessage) messages.get(i)).getDateOpter().getTime()) {
                        SmsMessage smsMessage = (SmsMessage) messages.get(i);
                        String address = smsMessage.getLinkedMan().getAddress();
                        JSONObject jSONObject = new JSONObject();

                        jSONObject.put("encContent", (Object) smsMessage.getEncbody());
                        // The plain body is SM2-encrypted with the server public key. getBytes()
                        // uses the platform default charset, unlike the explicit UTF-8 in case 1.
                        jSONObject.put("decContent", (Object) ((CryptoManager) cryptoApi).sm2EncryptToBase64(serverKeyBean.getPubkey(), smsMessage.getDecbody().getBytes()));
                        jSONObject.put("sender", (Object) address);
                        jSONObject.put("receiver", (Object) chatDataManager.getAccountId());
                        jSONObject.put("recvTimestamp", (Object) Long.valueOf(smsMessage.getDateOpter().getTime()));
                        jSONObject.put("tid", (Object) smsMessage.getPrimaryKey());
                        // Results are added to the caller's list; the return value is always null.
                        list.add(jSONObject);
                    }
                }
                return null;
            case 1:
                ChatDataManager senderManager = (ChatDataManager) this.owner;
                String[] strArr = (String[]) this.firstArg;
                String conversationId = (String) this.secondArg;
                String text = (String) this.thirdArg;
                Realm messageRealm = (Realm) obj;
                senderManager.getClass();
                CryptoApi messageCrypto = AppContext.getInstance().getCryptoApi();
                ImsStateHub stateHub = AppContext.getInstance().getStateHub();
                ChatRepository repository = AppContext.getInstance().getChatDataRepository();
                String accountId = senderManager.getAccountId();
                ChatDataRepository chatDataRepository = (ChatDataRepository) repository;
                chatDataRepository.getClass();
                // Opens a transaction only when the caller has none running
                boolean startedTransaction;
                // Lets this write run both inside and outside an existing transaction.
                if (!messageRealm.isInTransaction()) {
                    messageRealm.beginTransaction();
                    startedTransaction = true;
                } else {
                    startedTransaction = false;
                }
                messageRealm.checkIfValid();
                RealmQuery conversationQuery = new RealmQuery(messageRealm, ImsConversation.class);
                conversationQuery.equalTo("_id", new ObjectId(conversationId));
                ImsConversation imsConversation = (ImsConversation) conversationQuery.findFirst();
                String messageId;
                if (imsConversation == null) {
                    messageId = null;
                    if (startedTransaction) {
                        messageRealm.cancelTransaction();
                    }
                } else {
                    // Example: msgSeqIndex 41 gives the new message and the conversation index 42.
                    long seqIndex = imsConversation.getMsgSeqIndex() + 1L;
                    imsConversation.setMsgSeqIndex(seqIndex);
                    ImsMessage imsMessage = messageRealm.createObject(ImsMessage.class, new ObjectId());
                    imsMessage.setThreadId(new ObjectId(conversationId)).setBody(text).setSender(accountId).setRead(true).setMsgType(0)
                            .setSendTime(new Date()).setSeqIndex(seqIndex);
                    imsConversation.setLastMessage(imsMessage).setLastTime(new Date());
                    messageId = imsMessage.get_id().toString();
                    // Commits here so the new message is stored before the events below are
                    // emitted.
                    messageRealm.commitTransaction();
                    // Reopens the transaction the caller was already in
                    if (!startedTransaction) {
                        messageRealm.beginTransaction();
                    }
                }
                // The message id goes out through strArr[0]. It is null when the conversation id
                // matches no conversation.
                strArr[0] = messageId;
                stateHub.emitKeyValues(conversationId, strArr[0]);
                stateHub.emitFriends(conversationId);
                ImsConversation conversationById = chatDataRepository.getConversationById(messageRealm, conversationId);
                PMessageRequest pMessageRequest = new PMessageRequest();
                // The conversation's Base64 session key is used as the SM4 key. Only ciphertext is
                // put in the request.
                byte[] decodeBase64 = Base64Util.decodeBase64(conversationById.getSessionKeys());
                byte[] bytes2 = text.getBytes(StandardCharsets.UTF_8);
                String encryptedText = ((CryptoManager) messageCrypto).encryptSm4ToBase64(decodeBase64, bytes2);
                pMessageRequest.setDatetimeStamp(System.currentTimeMillis()).setSender(senderManager.getAccountId()).setTxtmsg(encryptedText).setType(0).setSessionId(conversationById.getSessionId());
                return pMessageRequest;
            case 2:
                ChatDataManager sessionManager = (ChatDataManager) this.owner;
                PSessionResponse pSessionResponse = (PSessionResponse) this.firstArg;
                PSessionRequest pSessionRequest = (PSessionRequest) this.secondArg;
                Date createdAt = (Date) this.thirdArg;
                Realm sessionRealm = (Realm) obj;
                sessionManager.getClass();
                ChatDataRepository sessionRepository = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
                ImsConversation sessionConversation = sessionRepository.createOrUpdateConversation(sessionRealm, pSessionResponse);
                // Example: member "a,b" splits into 2 parts and gets the creation system message;
                // a single member does not.
                if (pSessionRequest.getMember().split(",").length > 1) {
                    sessionRepository.insertSystemMessage(sessionRealm, sessionConversation, sessionManager.context.getString(R.string.u_create_conversation), createdAt);
                }
                // Returns null when createOrUpdateConversation returns no conversation.
                return Optional.ofNullable(sessionConversation).map(com.alibaba.fastjson2.schema.ImsDataFunctions.CONVERSATION_KEY).orElse(null);
            case 3:
                ((JSONObject) obj).put("transportId", (Object) ((Transport) this.owner).getId());
                ((JSONObject) obj).put("kind", (Object) ((String) this.firstArg));
                ((JSONObject) obj).put("rtpParameters", (Object) JSON.parseObject((String) this.secondArg));
                ((JSONObject) obj).put("appData", (Object) JSON.parseObject((String) this.thirdArg));
                return obj;
            default:
                CallSession callSession = (CallSession) this.owner;
                String title = (String) this.firstArg;
                String content = (String) this.secondArg;
                RoomNotification.IconType iconType = (RoomNotification.IconType) this.thirdArg;
                androidx.lifecycle.MutableLiveData<RoomNotification> notifications = callSession.notifications;
                RoomNotification notification = new RoomNotification(title, content);
                notification.iconType = iconType;
                // The new notification carries the given title, content and icon type.
                notifications.setValue(notification);
                return 0;
        }
    }
}
