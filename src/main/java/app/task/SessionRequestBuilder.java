/*
 * Builds a server request that changes conversation settings, using the conversation read from the
 * Realm given as the argument. The request carries the own account as sender, the conversation's
 * session id and the settings-change type. Pinned and do-not-disturb are copied for any
 * conversation; name, nickname and the nickname flag are copied only for a group. Each setting is
 * copied only when non-null. The result is null when the conversation has no session id or the
 * session has no account id.
 */
package app.task;

import app.ims.request.ChatDataRepository;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;
import io.realm.Realm;

import java.util.Objects;
import java.util.function.Function;

// ===== SessionRequestBuilder (结果转换任务体) =====
public final class SessionRequestBuilder implements Function {
    public final ChatDataManager session;
    public final String conversationKey;
    public final Integer pinned;
    public final Integer noDisturb;
    public final String conversationName;
    public final String nickName;
    public final Integer enableNick;

    public SessionRequestBuilder(ChatDataManager session, String conversationKey,
                                 Integer pinned, Integer noDisturb,
                                 String conversationName, String nickName,
                                 Integer enableNick) {
        this.session = session;
        this.conversationKey = conversationKey;
        this.pinned = pinned;
        this.noDisturb = noDisturb;
        this.conversationName = conversationName;
        this.nickName = nickName;
        this.enableNick = enableNick;
    }

    @Override
    public Object apply(Object o) {
        Realm realm = (Realm) o;
        ChatDataManager outer = session;
        String convId = conversationKey;
        Integer topFlag = pinned;
        Integer dndFlag = noDisturb;
        String convName = conversationName;
        String nick = nickName;
        Integer nickFlag = enableNick;

        Objects.requireNonNull(outer);
        PSessionRequest request = new PSessionRequest();
        ImsConversation conv = ((ChatDataRepository) AppContext.getInstance().getChatDataRepository())
                .getConversationById(realm, convId);
        // The lookup result is used without a null check, so the conversation must exist locally
        // before this runs.
        String sessionId = conv.getSessionId();
        // A null result means no request was built; the sender and session id checks come before
        // any setting is copied.
        if (sessionId == null) {
            return null;
        }
        String myId = outer.getAccountId();
        if (myId == null) {
            return null;
        }
        request.setSender(myId)
                .setSessionId(sessionId)
                .setType(PSessionRequest.ConversationOperatorEnum.CTRL_SETTING_CONVERSATION);
        if (topFlag != null) {
            request.setPinned(topFlag);
        }
        if (dndFlag != null) {
            request.setNoDisturb(dndFlag);
        }
        // For a one-to-one conversation the name, nickname and flag are dropped even when
        // non-null.
        if (conv.isGroup()) {
            if (convName != null) {
                request.setConversationName(convName);
            }
            if (nick != null) {
                request.setNickName(nick);
            }
            if (nickFlag != null) {
                request.setEnableNick(nickFlag);
            }
        }
        return request;
    }
}
