/*
 * Processes a message push from the server: pushes without a session id are dropped, and system
 * pushes (session "0") get a fresh message id and may start a profile re-fetch. The storage work
 * then runs in a Realm from RealmExecutor, which reaches handleRequestInRealm through
 * MessageRequestFunction id 0. That method finds, restores or creates the conversation, fetching
 * unknown sessions from the server and building the system session locally. It then writes the
 * message, decrypts text, queues downloads and updates the sequence, last-message and unread
 * fields in one transaction, and emits UI events after the commit.
 */
package com.torrirex.datamodule.providers.businesshandler;

import android.content.Context;

import com.alibaba.fastjson2.JSON;
import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsMessage;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.frequest.protocol.BaseBusinessRequest;
import com.torrirex.ims.imsprotocol.SnmType;
import com.torrirex.ims.imsprotocol.business.PGetUserInfoResponse;
import com.torrirex.ims.imsprotocol.business.PMessageTransRequest;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import app.task.ChatDataManager;
import app.task.AppContext;
import app.ims.request.ImsService;
import app.ims.request.ChatDataRepository;
import app.ims.request.ImsStateHub;
import app.chat.event.ChatEventHandler;
import app.chat.event.ConnectionEvent;
import app.chat.event.ChatRepository;
import app.files.FileTransferManager;
import app.model3.NotifyInfo;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.support.Base64Util;
import app.util.AppUtils;
import realmutil.RealmQueryHelper;
import logging.Logger;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @Description: 对服务器处理来的消息进行处理，如果本地有这个会话，则将消息解密、保存。如果没有这个会话，需要先拉取下来，然后将消息解密、保存
 */
public class BusMessageRequest extends BaseBusinessRequest<PMessageTransRequest> {

    /**
     * Every use casts this to ChatDataManager to reach the repository, IMS connection, account id
     * or open thread id, so it must be one.
     */
    ChatEventHandler baseImplProvider;

    public BusMessageRequest(ChatEventHandler baseImplProvider) {
        this.baseImplProvider = baseImplProvider;
    }

    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @Override
    public Boolean onRequestHandler(PMessageTransRequest msgRequest) {
        ChatRepository provider = ((ChatDataManager) baseImplProvider).getChatDataRepository();
        ConnectionEvent imsProvider = ((ChatDataManager) baseImplProvider).getImsProvider();
        // Id of the conversation on screen; compared below with the session's _id to decide unread
        // counting and notification.
        String curThreadId = ((ChatDataManager) baseImplProvider).threadId;

        if (msgRequest.getSessionId()==null){
            Logger.error("收到messageRequest，但缺少sessionId，消息忽略");
            return false;
        }
        Logger.debug("xctag75>>> 收到了消息！ %s", JSON.toJSONString(msgRequest));

        //系统消息会话
        if ("0".equals(msgRequest.getSessionId())){
            // A random messageId means the duplicate lookup in handleRequestInRealm never finds an
            // earlier record, so each system push is stored as a new message.
            msgRequest.setMessageId(UUID.randomUUID().toString());

            // Audit success or reject notices also start pullMineInfo; the message is still stored
            // afterwards.
            if (msgRequest.getServerType()!=null
                    && (msgRequest.getServerType().equals(SnmType.AUDIT_REJECT.getType())
                        || msgRequest.getServerType().equals(SnmType.AUDIT_SUCCESS.getType()))){
                pullMineInfo();
            }

            // Type 4 on the system session becomes 0, so it takes the plain-text path, where
            // system bodies are stored without decryption.
            if (msgRequest.getType() == 4){
                msgRequest.setType(0);
            }
        }

        return (Boolean) RealmExecutor.getInstance().execute(new MessageRequestFunction(this, provider, msgRequest, imsProvider, curThreadId), true);
    }

    /**
     * Requests the own profile on the computation scheduler and returns at once; MineInfoObserver
     * handles the reply later, so message storage does not wait for it.
     */
    private void pullMineInfo(){
        String phone = ((ChatDataManager) baseImplProvider).getAccountId();
        Disposable disposable = ((ImsService) ((ChatDataManager) baseImplProvider).getImsProvider()).getUserInfo(phone)
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation())
                .subscribeWith(new MineInfoObserver(this));
    }

    /**
     * Returns false when no conversation can be found or created, and true once the message is
     * stored and events are emitted.
     */
    private Boolean handleRequestInRealm(ChatRepository provider, PMessageTransRequest msgRequest, ConnectionEvent imsProvider, String curThreadId, Realm realm) {
        String sessionId = msgRequest.getSessionId();
        ChatDataRepository dataRepository = (ChatDataRepository) provider;
        ImsConversation session = dataRepository.getConversationBySessionId(realm, sessionId);

        if (session == null) {
            // An unknown non-system session is queried from the server as this account and stored
            // locally before the message.
            if (!"0".equals(msgRequest.getSessionId())){
                //没找到会话，先去服务器查询
                PSessionRequest sessionRequest = new PSessionRequest();
                sessionRequest
                        .setType(PSessionRequest.ConversationOperatorEnum.CTRL_QUERY.type)
                        .setSessionId(msgRequest.getSessionId())
                        .setSender(((ChatDataManager) baseImplProvider).getAccountId());

                // blockingFirst waits on this thread for the first reply and uses the given error
                // response if the stream ends without one.
                CommonResponse<PSessionResponse> response = ((ImsService) imsProvider).sendSession(sessionRequest)
                        .blockingFirst(ComResponseFactory.createErrorResponse(null, "ims会话操作失败03"));
                if (!response.isSuccess()) {
                    Logger.error("the conversation of this message d not found");
                    return false;
                }

                //创建新的
                PSessionResponse data1 = response.getData();
                session = dataRepository.createOrUpdateConversation(realm, data1);
                if (session == null) return false;
            }else{
                // Built locally: members "0" and the own contact (joined now), creator "0", type
                // 0, created at the push timestamp.
                PSessionResponse data2 = new PSessionResponse();
                ArrayList<PSessionResponse.Member> members = new ArrayList<>();
                members.add(new PSessionResponse.Member()
                        .setPhone("0")
                        .setName("系统消息")
                );
                ImsContacts myContact = dataRepository.getMineContacts(realm);
                members.add(new PSessionResponse.Member()
                        .setPhone(myContact.getNumber().getAddress())
                        .setName(myContact.getName())
                        .setJoinTime(System.currentTimeMillis())
                );
                Logger.debug("xctag75>> members>>>> %s ", members.toString());
                data2.setData(new PSessionResponse.SessionData()
                        .setSessionId("0")
                        .setCreateTime(msgRequest.getDatetimeStamp())
                        .setSessionType(0)
                        .setMember(members)
                        .setCreater("0")
                );
                session = dataRepository.createOrUpdateConversation(realm, data2);
            }
        } else {
            //删除标志，恢复记录
            if (session.getDelFlag()==1){
                boolean ownTransaction = !realm.isInTransaction();
                if (ownTransaction) realm.beginTransaction();
                session.setDelFlag(0);
                if (ownTransaction) realm.commitTransaction();
            }
            Logger.debug("xctag81 找到了会话！ ");
        }
        // E.g. curThreadId "5" with session _id 5 gives false, so no unread bump or notice; any
        // other id, or a null curThreadId, gives true.
        boolean needNotify = !session.get_id().toString().equals(curThreadId);

        // The rest of the method writes to this second lookup; a miss ends handling with false.
        ImsConversation conversation = dataRepository.getConversationBySessionId(realm, msgRequest.getSessionId());
        if (conversation == null) {
            // 会话没创建
            Logger.error("cant found ImsConversation of this message");
            return false;
        }

        // 查询是否已有相同 messageId 的消息
        RealmQuery<ImsMessage> resultsQue = RealmQueryHelper.createQuery(realm, realm, ImsMessage.class);
        resultsQue.equalTo("messageId", msgRequest.getMessageId());
        // A record with the same messageId is overwritten rather than duplicated, but the sequence
        // index and unread count are still incremented.
        ImsMessage results = resultsQue.findFirst();

        // 1 when this method opened the transaction, 0 when the caller already held one.
        int closeRealm = 0;
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
            closeRealm=1;
        }
        try {

        ImsMessage newMessage = results!=null?results:RealmQueryHelper.createObject(realm, ImsMessage.class).setMessageId(msgRequest.getMessageId());

        // E.g. msgSeqIndex 41 gives this message 42, and 42 is stored back on the conversation.
        Long seqIndex = conversation.getMsgSeqIndex() + 1;
        conversation.setMsgSeqIndex(seqIndex);
        String sessionKeys = conversation.getSessionKeys();
        newMessage.setThreadId(conversation.get_id())
                .setMessageId(msgRequest.getMessageId())
                .setSyncTime(new Date())
                .setRead(false)
                .setSeqIndex(seqIndex)
                .setSendTime(new Date(msgRequest.getDatetimeStamp()))
                .setMsgType(msgRequest.getType())
                .setSender(msgRequest.getSender())
                .setAlarmPerson(msgRequest.getUserPhone());

        Context context = AppContext.getInstance().context;
        CryptoApi cryptoService = AppContext.getInstance().getCryptoApi();

        // Non-system text is SM4-decrypted with the conversation's Base64-decoded session key and
        // turned into a String with the platform default charset.
        if (msgRequest.getType() == 0) {
            if ("0".equals(msgRequest.getSessionId())){
                newMessage.setBody(msgRequest.getTxtmsg());
            }else{
                String msgBody = msgRequest.getTxtmsg();
                byte[] base64Session = Base64Util.decodeBase64(sessionKeys);
                byte[] srcBody = ((CryptoManager) cryptoService).decryptSm4Base64(base64Session, msgBody);
                newMessage.setBody(new String(srcBody));
            }
        } else if (msgRequest.getType() == 1) {
            Logger.debug("xctag612>>> 收到img推送 %s", msgRequest.toString());
            FileTransferManager fileManager = dataRepository.friendshipHelper;
            String downloadUrl = msgRequest.getDownloadUrl();
            String oriName = msgRequest.getOriName();
            boolean needDownload;
            // With no URL or an already cached file, imgLocalPath is set to the resolved cache
            // path here; otherwise a transfer is queued and the path is not set here.
            if (downloadUrl == null || AppUtils.hasCachedFile(fileManager.context, fileManager.myPhone, downloadUrl)) {
                needDownload = false;
            } else {
                fileManager.queueTransfer(1, realm, newMessage, downloadUrl, oriName, false);
                needDownload = true;
            }
            if (!needDownload) {
                newMessage.setImgLocalPath(AppUtils.resolveCachePath(context, dataRepository.myPhone, msgRequest.getDownloadUrl()));
            }
        } else if (msgRequest.getType() == 2 || msgRequest.getType() == 3) {
            //下载视频
            if (msgRequest.getDownloadUrl() != null) {
                // The body is set to the cache path only when enqueueUploadWithType returns false.
                boolean downloadResult = dataRepository.friendshipHelper.enqueueUploadWithType(realm, msgRequest.getDownloadUrl(), msgRequest.getOriName(), newMessage);
                if (!downloadResult) {
                    newMessage.setBody(AppUtils.resolveCachePath(context, dataRepository.myPhone, msgRequest.getDownloadUrl()));
                }
            }
        }

        Boolean hasLastMsg = false;
        Logger.debug("xctag81 lastTime要保存吗？ ");
        // E.g. lastTime 1000 ms and send time 1500 ms makes this the last message; a message at
        // 900 ms or exactly 1000 ms leaves it unchanged.
        long lastTimeLong = conversation.getLastTime()!=null? conversation.getLastTime().getTime() : 0;
        long lastMessageTimeLong = newMessage.getSendTime().getTime();
        if (conversation.getLastTime() == null || lastTimeLong < lastMessageTimeLong) {
            Logger.debug("xctag81 要保存！ ");
            conversation.setLastMessage(newMessage).setLastTime(newMessage.getSendTime());
            hasLastMsg = true;
        }

        // 更新UI
        ImsStateHub provider2EventEmitter = AppContext.getInstance().getStateHub();
        Logger.debug("xctag81 是未读消息 %b", needNotify);

        // Each message outside the open conversation adds one unread; a notice is emitted only
        // when noDistrub is not 1, while the list-refresh flag is set either way.
        if (needNotify) {
            conversation.setUnread(conversation.getUnread() + 1);
            if (conversation.getNoDistrub()!=1){

                String sessionName = "0".equals(conversation.getSessionId())?context.getString(R.string.u_received_a_system_notify):context.getString(R.string.u_received_an_msg);
                Logger.debug("xctag81 通知未读短信");
                NotifyInfo.NotifyType type = NotifyInfo.NotifyType.NOTIFY_IMSMSG;
                String content = conversation.getPrimaryKey();
                String sender = sessionName;
                String extra = context.getString(R.string.click_to_view);
                NotifyInfo notifyInfo = new NotifyInfo();
                notifyInfo.type = type;
                notifyInfo.content = content;
                notifyInfo.sender = sender;
                notifyInfo.extra = extra;
                provider2EventEmitter.emitState(notifyInfo);
            }
            hasLastMsg = true;
        }

        // Writes are committed before events are emitted; if the caller owned the transaction
        // (closeRealm 0), a new one is begun so it still finds one open.
        realm.commitTransaction();
        if(closeRealm==0) {
            realm.beginTransaction();
        }
        //通知面板更新
        if (hasLastMsg) {
            // The chat list is told only when the last message or the unread count changed.
            provider2EventEmitter.emitFriends(conversation.getPrimaryKey());
        }
        //通知会话界面更新
        provider2EventEmitter.emitKeyValues(conversation.get_id().toString(), newMessage.get_id().toString());
        return true;
        } catch (RuntimeException e) {
            // Only a transaction opened here is rolled back; the exception is rethrown either way.
            if (closeRealm == 1 && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            throw e;
        }
    }

    public static Boolean runRequestHandler(BusMessageRequest request, ChatRepository provider, PMessageTransRequest msgRequest, ConnectionEvent imsProvider, String curThreadId, Realm realm) {
        return request.handleRequestInRealm(provider, msgRequest, imsProvider, curThreadId, realm);
    }

    /**
     * Saves the own profile through DispatchFunction id 0 and refreshes the chat list on success,
     * only logs on failure, and disposes itself after the first reply in both cases.
     */
    static class MineInfoObserver extends OnNextDisposableObserver<CommonResponse<PGetUserInfoResponse>> {
        public final BusMessageRequest owner;

        public MineInfoObserver(BusMessageRequest busMessageRequest) {
            this.owner = busMessageRequest;
        }

        @Override
        public void onNext(CommonResponse<PGetUserInfoResponse> response) {
            if (!response.isSuccess()) {
                Logger.error("查询好友信息接口失败:%d, %s", response.getRespCode(), response.getErrmsg());
                dispose();
                return;
            }

            PGetUserInfoResponse result = response.getData();
            RealmExecutor.getInstance().execute(new DispatchFunction(this, result, 0), true);

            Logger.debug("xctag714>>> 重新拉取并保存个人信息 ");
            AppContext.getInstance().getStateHub().refreshChatsList();
            dispose();
        }

        /**
         * Deletes the stored own contact and writes a new one from the reply's name, avactor,
         * company and phone.
         */
        private Boolean updateUserInfo(PGetUserInfoResponse result, Realm realm) {
            ChatDataRepository provider = (ChatDataRepository) ((ChatDataManager) owner.baseImplProvider).getChatDataRepository();
            provider.deleteMineContacts(realm);
            PGetUserInfoResponse.UserInfoData data = result.getData();
            return provider.updateMineContact(realm, data.name, data.avactor, data.company, data.phone);
        }

        public static Boolean saveUserInfo(MineInfoObserver observer, PGetUserInfoResponse result, Realm realm) {
            return observer.updateUserInfo(result, realm);
        }
    }
}
