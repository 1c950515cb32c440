package app.sms.ui;

import android.view.View;

/**
 * Kind 0 opens the conversation screen with index -1. Any other kind hands the selected
 * conversations to the presenter, with the fragment's listener.
 */
public final class ConversationClickListener implements View.OnClickListener {
    public final int kind;

    public ConversationClickListener(SmsConversationFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }

    public final SmsConversationFragment owner;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                owner.openConversation(-1);
                break;
            }
            default: {
                // owner.listener is null if the fragment was made with its no-arg constructor.
                owner.presenter.sendSelected(owner.listener);
                break;
            }
        }
    }
}
