/*
 * Sets count to 0 on the ChatMessage at the adapter position held in level. Only that one row is
 * notified, with the voice_icon_level_0 payload, so a payload-aware bind can redraw that row
 * alone.
 */
package app.chat3;

import io.reactivex.functions.Action;

import app.chat2.ChatMessage;

public final class VoiceLevelResetTask implements Action {
    public final ChatPresenter parent;
    public final int level;

    @Override
    public final void run() {
        ChatPresenter presenter = this.parent;
        int position = this.level;
        ((ChatMessage) presenter.model.chatManager.getItem(position)).count = 0;
        presenter.model.chatManager.notifyItemRangeChanged(position, 1, "voice_icon_level_0");
    }

    public VoiceLevelResetTask(ChatPresenter chatPresenter, int i) {
        this.parent = chatPresenter;
        this.level = i;
    }
}
