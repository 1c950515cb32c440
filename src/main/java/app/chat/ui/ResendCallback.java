/*
 * Resends a chat message when the user picks the resend action for a row. invoke reads the message
 * at the stored position from the conversation model, and only a message with status 3 is sent
 * again. The send runs on the IO scheduler and its result is observed on the main thread by a
 * ResultFailureDismissObserver bound to the presenter.
 */
package app.chat.ui;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.chat2.ChatConversationViewModel;
import app.chat2.ChatMessage;
import app.chat3.ChatPresenter;
import app.chat3.ResultFailureDismissObserver;
import app.session.ViewFinder.UserSession;

public final class ResendCallback implements ActionItem.ActionCallback {
    public final ImsChatActivity activity;
    public final int position;

    public ResendCallback(ImsChatActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        ImsChatActivity chatActivity = this.activity;
        int position = this.position;
        ChatPresenter chatPresenter = chatActivity.presenter;
        ChatConversationViewModel model = chatPresenter.model;
        // The position is resolved at invoke time, so the message taken is whichever one sits
        // there when the action runs; a null item throws NullPointerException on the status check.
        ChatMessage message = (ChatMessage) model.chatManager.getItem(position);
        // Every other status leaves the message untouched.
        if (message.status == 3) {
            Disposable disposable = UserSession.resendMessage(message.content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ResultFailureDismissObserver(chatPresenter));
        }
        // The callback always returns null.
        return null;
    }
}
