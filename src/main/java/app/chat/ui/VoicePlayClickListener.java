/*
 * Handles a click on a voice message. While the view model's enabled flag is set, it toggles the
 * message's read flag. A message with status 3 passes the click to the adapter's item click
 * listener. Any other status plays the voice through the presenter, using the saved speaker
 * setting.
 */
package app.chat.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.chat2.ChatConversationViewModel;
import app.chat2.ChatMessage;

import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import java.util.Objects;

public final class VoicePlayClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final ImsChatActivity activity;
    public final ChatConversationViewModel chatData;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int index) {

        ImsChatActivity activity = this.activity;
        ChatConversationViewModel chatData = this.chatData;

        Objects.requireNonNull(activity);
        // In this mode nothing plays; the click only flips read, which marks the message for
        // selection.
        if (chatData.enabled) {
            ChatMessage voiceMessage = (ChatMessage) chatData.chatManager.getItem(index);
            voiceMessage.setRead(!voiceMessage.read);
            return;
        }

        ChatMessage voiceMessage = (ChatMessage) chatData.chatManager.getItem(index);
        if (voiceMessage.status == 3) {
            // The adapter must have an item click listener set when a status-3 message is clicked,
            // because its onClick is called directly with the same view and index.
            adapter.getOnItemClickListener().onClick(adapter, view, index);
        } else {
            // Mode 0 is Context.MODE_PRIVATE. If the key has never been saved,
            // playVoiceBySpeakerOn reads as true.
            SharedPreferences preferences = activity.getSharedPreferences("torrirexEncChatShared", 0);
            preferences.edit();
            boolean playFlag = preferences.getBoolean("playVoiceBySpeakerOn", true);
            activity.presenter.playVoice(playFlag, index);
        }
    }

    public VoicePlayClickListener(ImsChatActivity activity, ChatConversationViewModel chatData) {
        this.activity = activity;
        this.chatData = chatData;
    }
}
