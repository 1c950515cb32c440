/*
 * Realm callback with two behaviours picked by kind, each reading its inputs from the untyped
 * holder fields. Kind 0 marks an optional notification with state 2, finds a contact by address,
 * and adds it to the conversation for the request's session id. It then inserts a joined system
 * message and returns the conversation's primary key. Any other kind loads a message by id, marks
 * it sync state 2 with a fresh send time, and returns a PMessageRequest filled from its
 * conversation. It also hands the conversation key and message id back through two
 * AtomicReferences.
 */
package app.task;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.imsprotocol.business.PMessageRequest;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import app.chat.event.ChatRepository;
import app.ims.request.ChatDataRepository;
import app.support.Base64Util;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

public final class ConversationSetupFunction implements Function {

    public final int kind;
    public final String targetId;
    /**
     * Kind 0: the contact address as a String; other kinds: an AtomicReference that receives the
     * conversation primary key.
     */
    public final Object requestHolder;
    /**
     * Kind 0: the PSessionRequest carrying the session id; other kinds: an AtomicReference that
     * receives the message id.
     */
    public final Object conversationHolder;
    public final ChatDataManager manager;

    /**
     * Kind 0 uses targetId as a pending request id, and other kinds use it as a message id.
     */
    public ConversationSetupFunction(ChatDataManager manager, String targetId, Object requestHolder, Object conversationHolder, int value) {
        this.kind = value;
        this.manager = manager;
        this.targetId = targetId;
        this.requestHolder = requestHolder;
        this.conversationHolder = conversationHolder;
    }

    @Override
    public Object apply(Object realm) {
        switch (kind) {
            case 0:
                ChatDataManager manager = this.manager;
                String conversationId = this.targetId;
                String address = (String) this.requestHolder;
                PSessionRequest sessionRequest = (PSessionRequest) this.conversationHolder;
                Realm realm2 = (Realm) realm;
                Objects.requireNonNull(manager);
                ChatRepository chatRepository = AppContext.getInstance().getChatDataRepository();
                // A null id skips the notification update, and the join still proceeds.
                if (conversationId != null) {
                    ((ChatDataRepository) chatRepository).getGroupNotificationById(realm2, conversationId).setState(2);
                }
                ChatDataRepository repository = (ChatDataRepository) chatRepository;
                Objects.requireNonNull(repository);
                // 获取联系人信息
                realm2.checkIfValid();
                // findFirst gives the first contact whose nested number.address matches, and that
                // result is passed to addMemberToConversation as it is.
                RealmQuery query = new RealmQuery(realm2, ImsContacts.class);
                query.equalTo("number.address", address);
                ImsContacts contactPerson = (ImsContacts) query.findFirst();
                // 创建新会话
                ImsConversation imsConversation2 = repository.addMemberToConversation(realm2, sessionRequest.getSessionId(), contactPerson, System.currentTimeMillis());
                repository.insertSystemMessage(realm2, imsConversation2, manager.context.getString(R.string.u_have_joined), new Date());
                return imsConversation2.getPrimaryKey();
            default:
                ChatDataManager dataManager = this.manager;
                String conversationId3 = this.targetId;
                AtomicReference conversation = (AtomicReference) this.requestHolder;
                AtomicReference messageId = (AtomicReference) this.conversationHolder;
                Realm realm4 = (Realm) realm;
                Objects.requireNonNull(dataManager);
                // A one-element list is built because the repository query takes a list of ids;
                // get(0) then takes its single result.
                ArrayList messageIds = new ArrayList();
                ChatRepository chatRepository3 = AppContext.getInstance().getChatDataRepository();
                messageIds.add(conversationId3);
                ChatDataRepository imsRepository = (ChatDataRepository) chatRepository3;
                ImsMessage sendMsg = ((ArrayList<ImsMessage>) imsRepository.queryImsMessagesByIds(realm4, messageIds)).get(0);
                // The conversation is found through the message's thread id, so the message
                // decides which session the request targets.
                ImsConversation imsConversation = imsRepository.getConversationById(realm4, sendMsg.getThreadId().toString());

                // Sync state 2 and the send time are written on the managed message before the
                // request is built.
                sendMsg.setSyncState(2).setSendTime(new Date());
                PMessageRequest message = new PMessageRequest();
                String accountIdd = dataManager.getAccountId();
                // This timestamp is taken separately from the Date written to the message, so the
                // two can differ slightly.
                message.setDatetimeStamp(System.currentTimeMillis())
                        .setSender(accountIdd)
                        .setSessionId(imsConversation.getSessionId())
                        .setType(sendMsg.getMsgType());
                // These references are how the caller receives the conversation key and message
                // id, since the return value is the request itself.
                conversation.set(imsConversation.getPrimaryKey());
                messageId.set(sendMsg.get_id().toString());

                // Type 0 sends the body SM4-encrypted with the conversation's session key as text,
                // and type 1 sends the local image path as the download URL. Every other type sends
                // the body as the URL.
                if (sendMsg.getMsgType() == 0) {
                    // The stored session key is Base64 text and is decoded to bytes to serve as
                    // the SM4 key; the body is encoded as UTF-8 before encryption.
                    message.setTxtmsg(AppContext.getInstance().getCryptoApi().encryptSm4ToBase64(
                            Base64Util.decodeBase64(imsConversation.getSessionKeys()), sendMsg.getBody().getBytes(StandardCharsets.UTF_8)));
                } else if (sendMsg.getMsgType() == 1) {
                    message.setDownloadUrl(sendMsg.getImgLocalPath());
                } else {
                    message.setDownloadUrl(sendMsg.getBody());
                }
                return message;
        }
    }
}
