package app.helper;

/**
 * Names of a conversation member's roles, for logs.
 */
public final class ChatUtils {

    private ChatUtils() {
    }

    /** 1 owner, 2 member, 3 invited, 4 the account itself. */
    public static String getRoleName(int role) {
        switch (role) {
            case 1:
                return "owner";
            case 2:
                return "member";
            case 3:
                return "invited";
            case 4:
                return "self";
            default:
                return "unknown(" + role + ")";
        }
    }
}
