/*
 * Handles two clicks on the chat input bar, chosen by actionId. 0 returns the media type to 0 and
 * toggles the emoji panel. Any other value switches the media type between text and voice
 * recording, but only while the account is logged in, and loads the recording prompts into the
 * presenter when entering voice mode.
 */
package app.chat.ui;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;

import java.util.Objects;

import app.chat2.ChatConversationViewModel;
import app.chat3.ChatPresenter;
import app.session.ViewFinder.UserSession;

public final class VoiceRecordClickListener implements View.OnClickListener {
    public final int actionId;
    public final ImsChatActivity activity;

    public VoiceRecordClickListener(ImsChatActivity activity, int i) {
        this.actionId = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                ImsChatActivity activity = this.activity;
                ChatConversationViewModel model = activity.presenter.model;
                // Media type 0 is set and property 80 announced before the emoji panel flips from
                // its current emojiShown state.
                model.mediaType = 0;
                model.notifyPropertyChanged(80);
                activity.setEmojiViewVisible(!activity.chatPanelHelper.emojiShown);
                return;
            default:
                ImsChatActivity activity2 = this.activity;
                int i = ImsChatActivity.DEFAULT_STATE;
                Objects.requireNonNull(activity2);
                // When the account is not logged in, an offline notice is shown with duration
                // argument 1500 and nothing else changes.
                if (UserSession.getAccountStateBean().getAccountState() != AccountStateBean.AccountStateEnum.LOGINED) {
                    activity2.showMessage(null, activity2.getString(R.string.device_offline) + "," + activity2.getString(R.string.cant_sent_msg), 1500);
                    return;
                }
                ChatPresenter presenter = activity2.presenter;
                // Toggles the mode between 0 and 1.
                int voiceMode = Math.abs(presenter.model.mediaType - 1);
                ChatConversationViewModel conversation = presenter.model;
                conversation.mediaType = voiceMode;
                conversation.notifyPropertyChanged(80);
                // The position resets to 0 on every switch.
                conversation.setPosition(0);
                // The four prompt strings are loaded only when entering voice mode; leaving it
                // keeps the last loaded ones.
                if(voiceMode == 1) {
                    presenter.secondTitle = presenter.activityContext.getString(R.string.recording_ready_to_cancel);
                    presenter.firstTitle = presenter.activityContext.getString(R.string.recording_now);
                    presenter.firstSubtitle = presenter.activityContext.getString(R.string.recording_releasehand_tosend_and_moveup_tocancel);
                    presenter.secondSubtitle = presenter.activityContext.getString(R.string.recording_reasehand_tocancel);
                }
                // Keyboard and panels close in both directions, so only the new input mode is
                // visible.
                activity2.hideKeyboard();
                activity2.hidePanels();
                return;
        }
    }
}
