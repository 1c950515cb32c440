/*
 * Holds a fixed number of Disposable slots that are cleared together: dispose swaps each slot for
 * the DISPOSED sentinel and disposes what it held, and the two setters use compare-and-set loops
 * so a resource arriving after disposal is disposed at once instead of stored. Slot 0 doubles as
 * the disposed flag, so capacity must be at least one.
 */
package rx.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class DisposableArray extends AtomicReferenceArray<Disposable> implements Disposable {
    private static final long serialVersionUID = 2746389416410565408L;

    public DisposableArray(int capacity) {
        super(capacity);
    }

    @Override
    public void dispose() {
        if (get(0) != DisposableHelper.DISPOSED) {
            for (int i = 0, n = length(); i < n; ++i) {
                Disposable cancellable = get(i);
                if (cancellable != DisposableHelper.DISPOSED) {
                    // getAndSet lets only one racing caller see each live resource, so it is
                    // disposed once.
                    cancellable = getAndSet(i, DisposableHelper.DISPOSED);
                    if (cancellable != DisposableHelper.DISPOSED && cancellable != null) {
                        cancellable.dispose();
                    }
                }
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return get(0) == DisposableHelper.DISPOSED;
    }

    /**
     * Unlike setResource, the previous resource is returned without being disposed; null means the
     * slot was already disposed.
     */
    public Disposable replaceResource(int index, Disposable resource) {
        for (;;) {
            Disposable old = get(index);
            if (old == DisposableHelper.DISPOSED) {
                resource.dispose();
                return null;
            }
            if (compareAndSet(index, old, resource)) {
                return old;
            }
        }
    }

    public boolean setResource(int index, Disposable resource) {
        for (;;) {
            Disposable old = get(index);
            if (old == DisposableHelper.DISPOSED) {
                resource.dispose();
                return false;
            }
            if (compareAndSet(index, old, resource)) {
                if (old != null) {
                    old.dispose();
                }
                return true;
            }
        }
    }
}
