/*
 * Group row with a title and subtitle, and view type 4.
 */
package app.chat;

public class GroupModel extends ActionModel {

    public String title;

    public String subtitle;

    /**
     * muted and visible are separate fields, not the inherited isMuted and isHidden. Only those
     * inherited flags are set by the flag constructor.
     */
    public boolean muted = false;

    public boolean visible = true;

    public GroupModel() {
        super(ActionType.NULL);
    }

    public GroupModel(ActionType type, boolean isPinned, boolean isMuted, boolean isHidden) {
        super(type);
        this.isPinned = isPinned;
        this.isMuted = isMuted;
        this.isHidden = isHidden;
    }

    @Override
    public int getType() {
        return 4;
    }
}
