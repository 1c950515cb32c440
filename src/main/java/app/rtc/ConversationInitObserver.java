package app.rtc;

import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.task.AppContext;

/**
 * Waits for the daemon service's emoji maps to be built, then has the conversation list read
 * again so the rows show the emoji.
 */
public final class ConversationInitObserver extends OnNextDisposableObserver<Object> {
    public final RtcDeamonService service;

    public ConversationInitObserver(RtcDeamonService service) {
        this.service = service;
    }

    @Override
    public void onComplete() {
        AppContext.getInstance().getStateHub().refreshChatsList();
        dispose();
    }
}
