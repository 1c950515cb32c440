package app.task;

import com.torrirex.datamodule.bean.ImsContacts;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.imsprotocol.business.PSessionRequest;

import android.text.TextUtils;

import app.ims.request.ChatDataRepository;
import app.model3.SessionRecord;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;

/**
 * Builds the session request that changes the members of a conversation: type 0 adds the
 * picked contacts, type 1 removes them. Adding to a conversation that is not a group creates a
 * new group with its present members and the picks. Returns a CommonResponse holding the
 * SessionRecord to send.
 */
public final class GroupSyncCall implements Function {
    public final ChatDataManager manager;
    public final List contactIds;
    public final String conversationId;
    public final int type;

    public GroupSyncCall(ChatDataManager manager, List contactIds, String conversationId, int type) {
        this.manager = manager;
        this.contactIds = contactIds;
        this.conversationId = conversationId;
        this.type = type;
    }

    @Override
    public Object apply(Object obj) {
        Realm realm = (Realm) obj;
        ChatDataRepository repository = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
        ImsConversation conversation = repository.getConversationById(realm, conversationId);
        if (conversation == null || conversation.getSessionId() == null) {
            return ComResponseFactory.createErrorResponse(null, "找不到此会话ID");
        }
        String account = manager.getAccountId();
        List<String> addresses = repository.getContactAddresses(realm, contactIds);
        if (addresses == null || addresses.isEmpty()) {
            return ComResponseFactory.createErrorResponse(null, "没有已选择的成员");
        }
        Date date = new Date();
        PSessionRequest request = new PSessionRequest().setSender(account).setDatetime(date.getTime());
        SessionRecord record = new SessionRecord();
        record.request = request;
        record.createTime = date;
        if (type == 1) {
            request.setType(PSessionRequest.ConversationOperatorEnum.CTRL_REMOVE_MEMBER)
                    .setSessionId(conversation.getSessionId()).setMember(TextUtils.join(",", addresses));
        } else if (conversation.isGroup()) {
            request.setType(PSessionRequest.ConversationOperatorEnum.CTRL_INVITE_MEMBER)
                    .setSessionId(conversation.getSessionId()).setMember(TextUtils.join(",", addresses));
        } else {
            // A one-to-one conversation stays as it is: its peer and the picks make a new group.
            ArrayList<String> members = new ArrayList<>();
            RealmList<ImsConversationMember> present = conversation.getMembers();
            for (int i = 0; i < present.size(); i++) {
                ImsContacts man = present.get(i).getLinkedMan();
                String address = man == null ? null : man.getNumber().getAddress();
                if (address != null && !address.equals(account) && !members.contains(address)) {
                    members.add(address);
                }
            }
            for (String address : addresses) {
                if (!address.equals(account) && !members.contains(address)) {
                    members.add(address);
                }
            }
            request.setType(PSessionRequest.ConversationOperatorEnum.CTRL_CREATE_CONVERSATION.type)
                    .setMember(TextUtils.join(",", members)).setSessionType(1).setEnableNick(1);
            record.token = manager.context.getString(R.string.u_create_conversation);
        }
        return ComResponseFactory.createSuccessResonse(record);
    }
}
