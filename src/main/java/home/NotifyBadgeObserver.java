package home;

import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.session.ViewFinder.UserSession;

/**
 * Runs on every friend or group request and response: shows the number of pending requests on
 * the contacts tab of the main screen.
 */
public class NotifyBadgeObserver extends OnNextDisposableObserver<Object> {
    public final EchatMainActivity activity;

    public NotifyBadgeObserver(EchatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object any) {
        Integer pending = UserSession.getNotifyCenter().unreadCountSubject.getValue();
        activity.tabState.width = pending == null ? 0 : pending;
        activity.tabState.notifyPropertyChanged(32);
    }
}
