/*
 * Data-binding observable base that owns one lazily created CompositeDisposable for its Rx
 * subscriptions.
 */
package app.chat;

import io.reactivex.disposables.CompositeDisposable;
import androidx.databinding.BaseObservable;

import io.reactivex.disposables.CompositeDisposable;

public abstract class DisposableBase extends BaseObservable {

    public CompositeDisposable disposables;

    public DisposableBase() {
    }

    public void disposeSubscriptions() {

        if (disposables != null) {
            // The container is kept after dispose, and a disposed CompositeDisposable disposes
            // anything added to it later at once.
            disposables.dispose();
        }
    }

    public CompositeDisposable getDisposables() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        return disposables;
    }
}
