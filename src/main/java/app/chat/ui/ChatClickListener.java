/*
 * Handles three click actions of ImsChatActivity chosen by actionId: 0 asks for confirmation
 * before deleting messages, 1 toggles the more panel, and any other value resets the input type
 * and panel mode to 0.
 */
package app.chat.ui;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import java.util.Objects;

import app.chat2.ChatConversationViewModel;
import app.chat3.ActionCallbackDispatcher;
import app.ui.action.SmsChatAction;

public final class ChatClickListener implements View.OnClickListener {
    public final int actionId;
    public final ImsChatActivity activity;

    public ChatClickListener(ImsChatActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ImsChatActivity activity = this.activity;
                int i = ImsChatActivity.DEFAULT_STATE;
                // The delete item runs ActionCallbackDispatcher with code 5 on this activity;
                // cancel uses the shared SmsChatAction.THREE callback.
                activity.showConfirmBottomPopup(null, activity.getString(R.string.confirm_to_delete_msgs),
                        new ActionItem(activity.getString(R.string.delete), new ActionCallbackDispatcher(activity, 5)),
                        new ActionItem(activity.getString(R.string.cancel), SmsChatAction.THREE));
                return;
            case 1:
                ImsChatActivity activity2 = this.activity;
                // Throws NullPointerException before any state changes if the panel helper is not
                // set.
                Objects.requireNonNull(activity2.chatPanelHelper);
                ChatConversationViewModel conversation = activity2.presenter.model;
                // Media type returns to 0 and property 80 is announced so bound views refresh
                // before the panel toggles.
                conversation.mediaType = 0;
                conversation.notifyPropertyChanged(80);
                // Passes the opposite of the helper's current moreShown flag, so each click flips
                // the panel.
                activity2.setMorePanelVisible(!activity2.chatPanelHelper.moreShown);
                return;
            default:
                ImsChatActivity activity3 = this.activity;
                activity3.presenter.model.setInputType(0);
                activity3.presenter.setPanelMode(0);
                return;
        }
    }
}
