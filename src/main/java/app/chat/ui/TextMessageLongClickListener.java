/*
 * On a long click of a text message, stores the message's description as the text to copy, then
 * opens the message menu anchored to the baseline view.
 */
package app.chat.ui;

import android.util.Log;
import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat2.ChatMessage;

import java.util.Objects;

public final class TextMessageLongClickListener implements BaseQuickAdapter.OnItemChildLongClickListener {

    public final ImsChatActivity activity;

    @Override
    public final boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

        ImsChatActivity activity = this.activity;
        Objects.requireNonNull(activity);

        Log.e("imLongclickPosition", "position:" + position);

        View baseline = view.getRootView().findViewById(R.id.baseline);
        ChatMessage model = (ChatMessage) activity.binding.mViewModel.chatManager.getItem(position);
        // copySourcePath must be set before showMessageMenu runs, so the menu's copy action has
        // the right text.
        activity.copySourcePath = model.getDescription();
        Objects.requireNonNull((ChatMessage) activity.binding.mViewModel.chatManager.getItem(position));
        // The menu's result is returned as whether the long press was consumed.
        return activity.showMessageMenu(baseline, position);
    }

    public TextMessageLongClickListener(ImsChatActivity activity) {
        this.activity = activity;
    }
}
