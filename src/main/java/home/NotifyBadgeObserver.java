package home;

import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.session.ViewFinder.UserSession;

/**
 * Runs on every friend or group request and response: shows the number of pending friend
 * requests and group notices on the contacts tab of the main screen.
 */
public class NotifyBadgeObserver extends OnNextDisposableObserver<Object> {
    public final EchatMainActivity activity;

    public NotifyBadgeObserver(EchatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object any) {
        Integer requests = UserSession.getNotifyCenter().unreadCountSubject.getValue();
        Integer notices = UserSession.getNotifyCenter().badgeCountSubject.getValue();
        activity.tabState.width = (requests == null ? 0 : requests) + (notices == null ? 0 : notices);
        activity.tabState.notifyPropertyChanged(32);
    }
}
