/*
 * Applies a partial chat update to the ChatPresenter's model. Each field of the incoming
 * ChatConversationViewModel is applied only when it is non-null, so one event can change the
 * title, the status, the message list, or any mix of them.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

import app.chat2.ChatConversationViewModel;
import app.chat2.ChatMessage;
import logging.Logger;

public class TitleUpdateObserver extends OnNextDisposableObserver {
    public final ChatPresenter presenter;

    public TitleUpdateObserver(ChatPresenter chatPresenter) {
        this.presenter = chatPresenter;
    }

    @Override // com.torrirex.ims.observer.OnNextDisposableObserver
    public void onNext(Object obj) {
        ChatConversationViewModel chatConversationViewModel = (ChatConversationViewModel) obj;
        if (chatConversationViewModel.title != null) {
            Logger.log("xctag614>>> 更改titleName :%s", chatConversationViewModel.title);
            this.presenter.model.setTitle(chatConversationViewModel.title);
        }
        Integer num = chatConversationViewModel.status;
        if (num != null) {
            ChatPresenter chatPresenter = this.presenter;
            // Setting the status needs the presenter's activity context as well as the value.
            chatPresenter.model.setConversationStatus(chatPresenter.activityContext, num);
        }
        List<ChatMessage> list = chatConversationViewModel.messages;
        if (list != null) {
            this.presenter.model.chatManager.submitList(list);
            // Clearing messages after the submit means a repeat delivery of the same object does
            // not resubmit the list, and the view model no longer holds it.
            chatConversationViewModel.messages = null;
        }
    }
}
