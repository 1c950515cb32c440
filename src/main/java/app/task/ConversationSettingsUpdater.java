/*
 * Applies conversation setting changes to the stored conversation inside the Realm passed as the
 * function argument. It finds the conversation by its _id and writes only the settings whose field
 * is non-null. Do-not-disturb and pinned apply to any conversation; the name, the nickname display
 * flag and the own nickname apply only to a group. A group name that differs from the stored one
 * first adds a system message announcing the new name. Nothing changes when no conversation
 * matches, and the result is null.
 */
package app.task;

import realmutil.RealmQueryHelper;

import app.ims.request.ChatDataRepository;
import com.torrirex.datamodule.bean.ImsConversation;
import com.torrirex.datamodule.bean.ImsConversationMember;
import com.torrirex.encchat.fisecencchatjava.R;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.Date;
import java.util.function.Function;

// ===== ConversationSettingsUpdater (结果转换任务体) =====
public final class ConversationSettingsUpdater implements Function {
    public final String conversationId;
    public final String groupName;
    /**
     * The Integer and String settings use null to mean "leave unchanged", so a caller can update
     * one setting without knowing the others.
     */
    public final Integer pinned;
    public final String nickname;
    public final Integer showNickname;
    public final Integer noDisturb;

    public ConversationSettingsUpdater(String conversationId, String groupName,
                                       Integer pinned, String nickname,
                                       Integer showNickname, Integer noDisturb) {
        this.conversationId = conversationId;
        this.groupName = groupName;
        this.pinned = pinned;
        this.nickname = nickname;
        this.showNickname = showNickname;
        this.noDisturb = noDisturb;
    }

    @Override
    public Object apply(Object o) {
        // The setters below change a managed Realm object, which Realm allows only inside a write
        // transaction, so the Realm given here must be in one.
        Realm realm = (Realm) o;
        String convId = conversationId;
        String convName = groupName;
        Integer topFlag = pinned;
        String nick = nickname;
        Integer showNick = showNickname;
        Integer dndFlag = noDisturb;

        // The repository is used only to insert the rename system message.
        ChatDataRepository repo = (ChatDataRepository) AppContext.getInstance().getChatDataRepository();
        // Matches the conversation whose "_id" field equals conversationId; conv is null when none
        // matches.
        ImsConversation conv = RealmQueryHelper.findByKey(convId,
                RealmQueryHelper.createQuery(realm, realm, ImsConversation.class), "_id");
        if (conv != null) {
            if (dndFlag != null) {
                conv.setNoDistrub(dndFlag);
            }
            if (topFlag != null) {
                conv.setPinned(topFlag);
            }
            // 群设置修改。
            if (conv.isGroup()) {
                // 修改会话名称
                if (convName != null && !convName.equals(conv.getGroupInfo().getGroupName())) {
                    repo.insertSystemMessage(realm, conv,
                            AppContext.getInstance().context.getString(R.string.u_changed_conversation_name_to,convName), new Date());
                    conv.getGroupInfo().setGroupName(convName);
                }
                if (showNick != null) {
                    conv.getGroupInfo().setShowNickname(showNick);
                }
                if (nick != null) {
                    conv.getGroupInfo().setNickname(nick);
                    RealmList<ImsConversationMember> members = conv.getMembers();
                    for (int j = 0; j < members.size(); j++) {
                        // Only the first member whose mine flag is 1 gets the nickname, and the
                        // loop stops there; when no member has flag 1, only the group info holds
                        // the new nickname.
                        if (RealmQueryHelper.mineFlagOf(members.get(j)) == 1) {
                            members.get(j).setNickName(nick);
                            break;
                        }
                    }
                }
            }
        }
        return null;
    }
}
