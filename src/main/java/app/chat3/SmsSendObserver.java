package app.chat3;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * While an SMS is handed to the SIM card, the chat model says it is being sent; SendResultObserver
 * clears it when the send is done.
 */
public class SmsSendObserver extends OnNextDisposableObserver<Object> {
    public final SimCardPresenter owner;

    public SmsSendObserver(SimCardPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object obj) {
        owner.model.setLoadingText(owner.context.getString(R.string.sms_sending));
    }
}
