package home;

import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * Shows the number of unread messages on the message tab of the main screen.
 */
public class ReadCountObserver extends OnNextDisposableObserver<Integer> {
    public final EchatMainActivity activity;

    public ReadCountObserver(EchatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Integer count) {
        activity.tabState.height = count;
        activity.tabState.notifyPropertyChanged(44);
    }
}
