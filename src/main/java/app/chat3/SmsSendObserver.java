package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * Hears the SIM cards when an SMS is handed on; the message's own row says it is being sent, and
 * the input keeps its text for the send until SendResultObserver clears it.
 */
public class SmsSendObserver extends OnNextDisposableObserver<Object> {
    public final SimCardPresenter owner;

    public SmsSendObserver(SimCardPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object obj) {
    }
}
