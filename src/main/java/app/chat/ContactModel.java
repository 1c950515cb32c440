/*
 * Contact row with title, subtitle and footer text, and view type 5.
 */
package app.chat;

public class ContactModel extends ActionModel {

    public String title;

    public String subtitle;

    /**
     * Separate from the inherited isPinned. The flag constructor sets only isPinned.
     */
    public boolean pinned = false;

    public String footer;

    public ContactModel() { super(ActionType.NULL); }

    public ContactModel(ActionType type, boolean isPinned, boolean isMuted, boolean isHidden) {
        super(type);
        this.isPinned = isPinned;
        this.isMuted = isMuted;
        this.isHidden = isHidden;
    }

    @Override
    public int getType() {
        return 5;
    }
}
