/*
 * Passes each download progress value to the progress popup; the value must be an Integer, or the
 * cast in onNext throws ClassCastException.
 */
package app.login;

import android.util.Log;

import com.torrirex.encchat.ui.common.ProgressPopupView;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class ProgressObserver extends OnNextDisposableObserver<Object> {
    public final ProgressPopupView progressView;

    public ProgressObserver(UpdateManager updateManager, ProgressPopupView progressView) {
        this.progressView = progressView;
    }

    @Override
    public void onNext(Object o) {
        Integer progress = (Integer) o;
        Log.e("bxn 000", "onNext: " + progress);
        progressView.setProgress(progress);
    }

}
