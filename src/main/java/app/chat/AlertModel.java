/*
 * Alert row with a title and silent and persistent flags, no action, and view type 1.
 */
package app.chat;

public class AlertModel extends ActionModel {

    public String title;

    public boolean isSilent;

    public boolean isPersistent;

    public AlertModel() {
        super(ActionType.NULL);
    }

    @Override
    public int getType() {
        return 1;
    }
}
