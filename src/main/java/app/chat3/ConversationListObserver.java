/*
 * Receives one conversation list for a ChatPresenter, clears its loading state, appends the list
 * to model.chatManager only when it is non-empty, and then disposes itself.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.List;

import logging.Logger;

public class ConversationListObserver extends OnNextDisposableObserver {
    public final ChatPresenter view;

    public ConversationListObserver(ChatPresenter chatPresenter) {
        this.view = chatPresenter;
    }

    @Override
    public void onNext(Object obj) {
        List list = (List) obj;
        Logger.info("xctag425>>> loading close");
        this.view.setLoadState(false);
        if (list.size() > 0) {
            this.view.model.chatManager.addAll(list);
        }
        dispose();
    }
}
