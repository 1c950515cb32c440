package smschat;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;

import app.chat3.ActionCallbackDispatcher;
import app.ui.action.SmsChatAction;

/**
 * The SMS chat screen's buttons: kind 0 is the delete button of the selection bar, kind 1 the SIM
 * button next to the input.
 */
public final class SmsChatClickListener implements View.OnClickListener {
    public final int kind;
    public final SmsChatActivity activity;

    public SmsChatClickListener(SmsChatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Asks before the selected messages are deleted; only the delete item carries an action.
            case 0:
                activity.showConfirmBottomPopup(null, activity.getString(R.string.confirm_to_delete_msgs),
                        new ActionItem(activity.getString(R.string.delete), new ActionCallbackDispatcher(activity, 11)),
                        new ActionItem(activity.getString(R.string.cancel), SmsChatAction.FIVE));
                return;
            // Sends the next message through the next SIM card.
            default:
                activity.chatPresenter.switchSimCard();
        }
    }
}
