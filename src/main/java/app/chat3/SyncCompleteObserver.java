/*
 * When the second sync stage completes, clears the SyncContactsPresenter's loading flag and
 * notifies the model so bound views leave the loading state.
 */
package app.chat3;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import logging.Logger;

public class SyncCompleteObserver extends OnNextDisposableObserver<Object> {
    public final SyncContactsPresenter presenter;

    public SyncCompleteObserver(SyncContactsPresenter p) {
        presenter = p;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        Logger.info("xctag926>> 该结束了！ ");
        presenter.model.loading = false;
        presenter.model.notifyPropertyChanged(147);
    }
}
