/*
 * Notice row with a title, a body and an enabled flag that starts true, and view type 2.
 */
package app.chat;

public class NoticeModel extends ActionModel {

    public String title;

    public String body;

    public boolean enabled = true;

    public NoticeModel() {
        super(ActionType.NULL);
    }

    @Override
    public int getType() {
        return 2;
    }

}
