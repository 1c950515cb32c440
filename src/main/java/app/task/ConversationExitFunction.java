/*
 * Realm callback with two behaviours chosen by kind. Kind 0 builds a session request for leaving a
 * group conversation. It looks up the conversation, requires a session id and a local account, and
 * picks destroy when the account is a creator member and exit otherwise. It wraps the request in a
 * success response only for groups, and each checked failure becomes an error response rather than
 * an exception. Any other kind looks up a new-friend request by id and returns the linked
 * contact's address, or null.
 */
package app.task;

import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.bean.NewFriendRequest;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import app.ims.request.ChatDataRepository;
import io.realm.Realm;
import io.realm.RealmList;
import logging.Logger;

import java.util.Objects;
import java.util.function.Function;

public final class ConversationExitFunction implements Function {

    /**
     * Selects the branch in apply: 0 for the exit request, and any other value for the
     * friend-request lookup.
     */
    public final int kind;
    /**
     * Conversation id for kind 0; for other kinds it is the id passed to findNewFriendRequest.
     */
    public final String conversationId;
    public final ChatDataManager manager;

    public ConversationExitFunction(ChatDataManager manager, String conversationId, int value) {
        this.kind = value;
        this.manager = manager;
        this.conversationId = conversationId;
    }

    @Override
    public Object apply(Object realm) {
        switch (kind) {
            case 0:
                ChatDataManager manager = this.manager;
                String conversationId = this.conversationId;
                Realm realm2 = (Realm) realm;
                Objects.requireNonNull(manager);
                PSessionRequest sessionRequest = new PSessionRequest();
                // Queried with the realm passed into apply, so the lookup runs inside whatever
                // Realm call supplied it.
                ImsConversation conversation = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository()).getConversationById(realm2, conversationId);
                String sessionId = conversation.getSessionId();
                CommonResponse response;
                // Checks run in order: session id, then local account, then group status after the
                // type is chosen. The first failing check decides the error message.
                if (sessionId == null) {
                    response = ComResponseFactory.createErrorResponse(null, "找不到此会话ID");
                } else {
                    String account = manager.getAccountId();
                    if (account == null) {
                        response = ComResponseFactory.createErrorResponse(null, "找不到本机发送者");
                    } else {
                        sessionRequest.setSender(account).setSessionId(sessionId);
                        RealmList<ImsConversationMember> conversationMembers = conversation.getMembers();
                        // whether the local account created this conversation
                        boolean isCreator = true;
                        int i = 0;
                        // Linear scan that breaks with isCreator still true on the first member
                        // flagged as creator (getCreater() == 1) whose contact address equals the
                        // account. Reaching the end sets it false, so an empty member list gives
                        // exit, not destroy.
                        while (true) {
                            if (i >= conversationMembers.size()) {
                                isCreator = false;
                                break;
                            } else if (conversationMembers.get(i).getCreater() == 1 && account.equals(conversationMembers.get(i).getLinkedMan().getNumber().getAddress())) {
                                break;
                            } else {
                                i += 1;
                            }
                        }
                        if (isCreator) {
                            sessionRequest.setType(PSessionRequest.ConversationOperatorEnum.CTRL_DESTROY_CONVERSATION);
                        } else {
                            sessionRequest.setType(PSessionRequest.ConversationOperatorEnum.CTRL_EXIT_CONVERSATION);
                        }
                        // The type is already set, but a non-group conversation discards the
                        // request and returns only an error.
                        if (!conversation.isGroup()) {
                            response = ComResponseFactory.createErrorResponse(null, "非群组，无法退出");
                        } else {
                            response = ComResponseFactory.createSuccessResonse(sessionRequest);
                        }
                    }
                }
                return response;
            default:
                ChatDataManager dataManager = this.manager;
                String tid = this.conversationId;
                NewFriendRequest request = dataManager.findNewFriendRequest((Realm) realm, tid);
                if (request == null) {
                    Logger.warn(" cant found newFriendRequest with tid: %s", tid);
                    // Null tells the caller no request matched the id; the warning is the only
                    // other trace.
                    tid = null;
                } else {
                    tid = request.getLinkedMan().getNumber().getAddress();
                }
                return tid;
        }
    }
}
