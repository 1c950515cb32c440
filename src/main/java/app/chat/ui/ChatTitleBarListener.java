/*
 * Handles the chat title bar: a left click acts as back, and a right click opens conversation info
 * for the current chat.
 */
package app.chat.ui;

import android.content.Intent;

import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.ims.info.ConversationInfoActivity;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;

public class ChatTitleBarListener implements OnTitleBarListener {
    public final ImsChatActivity activity;

    @Override
    public void onLeftClick(TitleBar titleBar) {
        OnTitleBarListener.super.onLeftClick(titleBar);
        // The library's default left-click handling runs first, then the activity's back handling.
        this.activity.onBackPressed();
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        OnTitleBarListener.super.onRightClick(titleBar);
        ImsChatActivity activity = this.activity;
        // While the adapter's lastType is 1, a right click does nothing.
        if (Integer.valueOf(activity.presenter.messageAdapter.lastType) == 1) {
            return;
        }
        // The view model's chatId becomes the tid extra of the conversation info screen.
        String string = this.activity.binding.mViewModel.chatId;
        Intent intent = new Intent(activity, ConversationInfoActivity.class);
        intent.putExtra("tid", string);
        activity.startActivity(intent);
    }

    public ChatTitleBarListener(ImsChatActivity activity) {
        this.activity = activity;
    }
}
