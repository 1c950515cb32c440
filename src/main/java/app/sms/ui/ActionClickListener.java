/*
 * Click handler that two views of the SMS conversation fragment share, with kind choosing the
 * action. Kind 0, used by the confirm button, asks for SMS permissions. Any other kind, used by
 * the hint text, shows a bottom popup asking the user to confirm deleting the selected
 * conversations.
 */
package app.sms.ui;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;

import app.chat3.ActionCallbackDispatcher;

import app.ui.action.SmsChatAction;

public final class ActionClickListener implements View.OnClickListener {
    public final SmsConversationFragment owner;

    public final int kind;

    public ActionClickListener(SmsConversationFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                owner.requestSmsPermission();
                break;
            }
            default: {
                SmsConversationFragment fragment = owner;
                // Delete runs a dispatcher bound to the fragment with code 10, while Cancel uses a
                // shared constant action, so nothing is deleted until the user confirms.
                fragment.showConfirmBottomPopup(null,
                        fragment.getString(R.string.confirm_to_delete_selected_sms_conversations),
                        new ActionItem(fragment.getString(R.string.delete), new ActionCallbackDispatcher(fragment,10)),
                        new ActionItem(fragment.getString(R.string.cancel), SmsChatAction.FOUR)
                );
                break;
            }
        }
    }
}
