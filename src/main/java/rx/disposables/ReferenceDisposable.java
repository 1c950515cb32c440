package rx.disposables;

import errors.Exceptions;
import util.function.CancelAction;
import plugins.Plugins;
import reactive.Disposable;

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
        // getAndSet lets only one caller obtain the action, so cancel runs at most once. Fatal
        // errors are rethrown and others go to Plugins.onError.
        if (get() != null) {
            CancelAction c = getAndSet(null);
            if (c != null) {
                try {
                    c.cancel();
                } catch (Throwable ex) {
                    Exceptions.throwIfFatal(ex);
                    Plugins.onError(ex);
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        // Constructing with a null action counts as already disposed.
        return get() == null;
    }
}
