/*
 * Handles a click for an ImConversationFragment in one of two ways, chosen by the type fixed at
 * construction. Type 0 passes the click to the fragment's onButtonClick. Any other type opens a
 * bottom confirmation popup about deleting the selected conversations, with a delete item run
 * through ActionCallbackDispatcher and a cancel item.
 */
package app.imchat;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;

import app.chat3.ActionCallbackDispatcher;

import app.ui.action.SmsChatAction;

public final class ChatHistoryClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                owner.onButtonClick(view);
                return;
            }
            default: {
                owner.showConfirmBottomPopup(null, owner.getString(R.string.confirm_to_delete_selected_ims_conversations),
                        new ActionItem(owner.getString(R.string.delete), new ActionCallbackDispatcher(owner,
                                4)),
                        new ActionItem(owner.getString(R.string.cancel), SmsChatAction.TWO));
                return;
            }
        }
    }

    public final int type;

    public final ImConversationFragment owner;

    public ChatHistoryClickListener(ImConversationFragment owner, int index) {
        this.type = index;
        this.owner = owner;
    }
}
