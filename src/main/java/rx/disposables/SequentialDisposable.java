package rx.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A Disposable container holding a single replaceable resource.
 */
public final class SequentialDisposable extends AtomicReference<Disposable> implements Disposable {
    /** Generated serial ID. */
    private static final long serialVersionUID = -754898800686245608L;

    /** Constructs an empty SequentialDisposable. */
    public SequentialDisposable() {
    }

    /**
     * Constructs a SequentialDisposable with the given initial Disposable instance.
     * @param initialDisposable the initial Disposable instance
     */
    public SequentialDisposable(Disposable initialDisposable) {
        // This is an ordered write without a full fence. Other threads see it only through how
        // this object is published.
        lazySet(initialDisposable);
    }

    /**
     * Sets the new Disposable on this container through DisposableHelper.set.
     * @param next the new Disposable
     * @return the result of DisposableHelper.set
     */
    public boolean update(Disposable next) {
        return DisposableHelper.set(this, next);
    }

    /**
     * Replaces the Disposable on this container through DisposableHelper.replace.
     * @param next the new Disposable
     * @return the result of DisposableHelper.replace
     */
    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        // This tests the held value, so it reports disposed once DisposableHelper has marked this
        // container.
        return DisposableHelper.isDisposed(get());
    }
}
