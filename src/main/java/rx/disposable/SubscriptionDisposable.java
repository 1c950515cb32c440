/*
 * Adapts a CancelAction to Disposable, with a null reference meaning disposed. dispose removes the
 * action with getAndSet so racing callers run cancel at most once; non-fatal exceptions from
 * cancel go to RxJavaPlugins.onError.
 */
package rx.disposable;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import app.function.CancelAction;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscriptionDisposable extends AtomicReference<CancelAction> implements Disposable {
    private static final long serialVersionUID = 5718521705281392066L;

    public SubscriptionDisposable(CancelAction cancelAction) {
        super(cancelAction);
    }

    @Override
    public void dispose() {
        // The plain read skips the atomic swap when the action is already gone.
        if (get() != null) {
            CancelAction c = getAndSet(null);
            if (c != null) {
                try {
                    c.cancel();
                } catch (Exception ex) {
                    Exceptions.throwIfFatal(ex);
                    RxJavaPlugins.onError(ex);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }
}
