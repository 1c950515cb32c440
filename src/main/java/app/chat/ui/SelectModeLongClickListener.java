/*
 * Opens the message menu on a long click, except while the chat view model's enabled flag is set.
 */
package app.chat.ui;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat2.ChatConversationViewModel;

import java.util.Objects;

public final class SelectModeLongClickListener implements BaseQuickAdapter.OnItemChildLongClickListener {

    public final ImsChatActivity activity;
    public final ChatConversationViewModel chatData;

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        ImsChatActivity activity = this.activity;
        ChatConversationViewModel chatData = this.chatData;

        Objects.requireNonNull(activity);

        // While enabled, it returns false, so the long press is not consumed and no menu shows.
        if (chatData.enabled.booleanValue()) {
            return false;
        } else {
            // The menu is anchored to the view with id baseline, found from the pressed view's
            // root, rather than to the pressed view itself.
            View baseline = view.getRootView().findViewById(R.id.baseline);
            return activity.showMessageMenu(baseline, position);
        }
    }

    public SelectModeLongClickListener(ImsChatActivity activity, ChatConversationViewModel chatData) {
        this.activity = activity;
        this.chatData = chatData;
    }
}
