/*
 * Handles a notice that members joined a conversation automatically. Inside one RealmExecutor
 * task, it first asks the server for the current session state and stores it as an
 * ImsConversation. It then rebuilds the notice as a PSessionRequest and hands both to the
 * repository as an auto-join conversation change. The server query blocks the task until the first
 * reply arrives.
 */
package com.torrirex.datamodule.providers.businesshandler;

import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.frequest.protocol.BaseBusinessRequest;
import com.torrirex.ims.imsprotocol.business.PAutoJoinSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import com.torrirex.ims.imsprotocol.business.PSessionResponse;

import io.realm.Realm;

import app.chat.event.ChatEventHandler;
import app.chat.event.ChatRepository;
import app.chat.event.ConnectionEvent;

import app.ims.request.ChatDataRepository;
import app.ims.request.ImsService;

import app.task.ChatDataManager;

import android.text.TextUtils;

public class BusImsAutoJoinSessionRequest extends BaseBusinessRequest<PAutoJoinSessionRequest> {

    private ChatEventHandler baseProvider;

    public BusImsAutoJoinSessionRequest(ChatEventHandler baseProvider) {
        this.baseProvider = baseProvider;
    }

    /**
     * Maps the notice onto a PSessionRequest: the inviter phone becomes the sender, and the
     * changed phones are joined with commas, e.g. ["111","222"] gives member "111,222".
     */
    private PSessionRequest convertSessionRequestFromMemberRequest(PAutoJoinSessionRequest request) {
        PSessionRequest request1 = new PSessionRequest();
        request1.setSender(request.getInvitePhone())
                .setDatetime(request.getDatetime())
                .setMember(TextUtils.join(",", request.getChangePhones()))
                .setSessionId(request.getSessionId());
        return request1;
    }

    private ImsConversation querySessionInfo(
            ChatRepository ifrealm,
            ConnectionEvent connection,
            Realm realm, String targetSession) {
        // A CTRL_QUERY for the target session, sent with the own account as sender.
        PSessionRequest sessionRequest = new PSessionRequest()
                .setType(PSessionRequest.ConversationOperatorEnum.CTRL_QUERY)
                .setSessionId(targetSession)
                .setSender(((ChatDataManager)baseProvider).getAccountId());
        // blockingFirst waits for the first emission; if the stream completes empty, the fallback
        // failure response with respCode CODE_FAILED is used instead.
        CommonResponse<PSessionResponse> response = ((ImsService)connection)
                .sendSession(sessionRequest)
                .blockingFirst(ComResponseFactory.createErrorResponse(null, "ims会话操作失败02"));
        if (response.isSuccess()) {
            PSessionResponse response1 = response.getData();
            return ((ChatDataRepository)ifrealm).createOrUpdateConversation(realm, response1);
        }
        // On failure returns null; onRequestHandler passes the result to notifyConversationChange
        // as it is.
        return null;
    }

    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @Override
    public Boolean onRequestHandler(PAutoJoinSessionRequest request) {
        ChatRepository ifrealm = ((ChatDataManager)baseProvider).getChatDataRepository();
        ConnectionEvent connection = ((ChatDataManager)baseProvider).getImsProvider();

        String targetSession = request.getSessionId();
        // The method returns whatever RealmExecutor.execute reports for this task.
        Boolean val = RealmExecutor.getInstance().execute(realm -> {
            ImsConversation conversation = querySessionInfo(ifrealm, connection, realm, targetSession);
            PSessionRequest sessionRequest = convertSessionRequestFromMemberRequest(request);
            int avlTypeNew = PSessionRequest.ConversationOperatorEnum.EVENT_CONVERSATION_MEMBER_AUTO_JOIN.type;
            ((ChatDataRepository)ifrealm).notifyConversationChange(realm, conversation, avlTypeNew, sessionRequest);
            return true;
        }, true);

        return val;
    }
}
