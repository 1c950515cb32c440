/*
 * Runs a CancelAction at most once: dispose atomically swaps the reference to null and invokes
 * whatever it held, and isDisposed reports whether the reference is null, so a null action starts
 * out disposed.
 */
package rx.disposables;

import io.reactivex.exceptions.Exceptions;
import util.function.CancelAction;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds onto a CancelAction and nulls it out when disposed.
 */
public final class ReferenceDisposable extends AtomicReference<CancelAction> implements Disposable {
    private static final long serialVersionUID = 5718521705281392066L;

    public ReferenceDisposable(CancelAction value) {
        super(value);
    }

    @Override
    public void dispose() {
        if (get() != null) {
            CancelAction c = getAndSet(null);
            if (c != null) {
                try {
                    c.cancel();
                } catch (Throwable ex) {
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
