/*
 * Chat row with a title and a count, and view type 3.
 */
package app.chat;

public class ChatModel extends ActionModel {

    public String title;

    /**
     * Boxed, so it stays null until set, and unboxing an unset count throws.
     */
    public Integer count;

    public ChatModel() {
        super(ActionType.NULL);
    }

    /**
     * Keeps actionType NULL but sets the three inherited flags.
     */
    public ChatModel(boolean isPinned, boolean isMuted, boolean isHidden) {
        super(ActionType.NULL);
        this.isPinned = isPinned;
        this.isMuted = isMuted;
        this.isHidden = isHidden;
    }

    public ChatModel(ActionType type, boolean isPinned, boolean isMuted, boolean isHidden) {
        super(type);
        this.isPinned = isPinned;
        this.isMuted = isMuted;
        this.isHidden = isHidden;
    }

    @Override
    public int getType() {
        return 3;
    }
}
