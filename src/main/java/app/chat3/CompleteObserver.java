/*
 * Observer that, on completion, closes the MineInfoPresenter's pending notice through notifyCancel
 * and then disposes itself.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

public class CompleteObserver extends OnNextDisposableObserver<Object> {
    public final MineInfoPresenter presenter;
    public CompleteObserver(MineInfoPresenter presenter) {
        this.presenter=presenter;
    }
    @Override
    public void onComplete() {
        presenter.notifyCancel();
        dispose();
    }
}
