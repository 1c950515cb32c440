/*
 * Base for list-row models: each row holds the action it triggers, three display flags, and a
 * numeric view type from getType. The shown subclasses override getType with distinct constants
 * from 1 to 5, so an adapter can tell row kinds apart.
 */
package app.chat;

public abstract class ActionModel {

    /**
     * Tells what tapping or toggling a row does. NULL marks a row with no action, and it is what
     * the no-argument subclass constructors pass.
     */
    public enum ActionType {


        NULL,

        NEWFRIEND_ACCEPT,
        NEWFRIEND_IGNORE,
        NEWFRIEND_SENDREQ,
        FRIEND_DELETE,

        CONVERSATION_EXIT,
        CONVERSATION_DISBAND,
        CONVERSATION_JOIN,
        CONVERSATION_IGNORE,
        CONVERSATION_REMOVE,

        FRIEND_SENDIMS,
        FRIEND_SENDSMS,
        FRIEND_VOICECALL,
        FRIEND_VIDEOCALL,

        MINE_LOG,
        MINE_SETTING,
        MINE_ACCOUNT_SECURITY,
        MINE_ACCOUNT_EXIT,

        INFO_SWITCH_NODISTUB,
        INFO_SWITCH_PINNED,
        INFO_ACTION_SEARCH_CHAT,
        INFO_SWITCH_ENABLE_NICK,

        INFO_INPUT_MINE_NICKNAME,
        INFO_INPUT_GROUP_NAME,

        MINE_INFO_AVACTOR,
        MINE_INFO_NAME,
        MINE_INFO_ACCOUNT,
        MINE_INFO_COMPANY,
        MINE_INFO_DEPARTMENT,

        MINE_SECURITY_CHANGE_LOGINPWD,
        MINE_SECURITY_CHANGE_PROTECTPWD,
        MINE_SECURITY_ENABLE_BIOMETRIC,
        MINE_SECURITY_USER_REVOKE,

        MINE_ABOUTUS,

        GENERAL_SETTING,
        GENERAL_SETTING_UNREAD_TOP,
        GENERAL_SETTING_ENABLE_NOTIFICATION,

        MINE_PROTOCOL_POLICY,
        MINE_PROTOCOL,
        MINE_POLICY
    }

    public ActionType actionType;

    /**
     * The pinned, muted and hidden flags start false. The subclass flag constructors overwrite
     * them after super runs.
     */
    public boolean isPinned = false;

    public boolean isMuted = false;

    public boolean isHidden = false;

    public ActionModel(ActionType type) {
        actionType = type;
    }

    /**
     * Returns 0 here, and subclasses return their own constant.
     */
    public int getType() {
        return 0;
    }
}
