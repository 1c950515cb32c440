package app.helper;

/**
 * Small helpers of the chat models.
 */
public final class ChatUtils {
    private ChatUtils() {
    }

    /**
     * The name of a conversation member's role, for logs: 1 the owner, 2 a member, 3 invited and
     * not joined yet, 4 the user; any other value is shown as a number.
     */
    public static String getRoleName(int role) {
        switch (role) {
            case 1:
                return "owner";
            case 2:
                return "member";
            case 3:
                return "invited";
            case 4:
                return "myself";
            default:
                return String.valueOf(role);
        }
    }
}
