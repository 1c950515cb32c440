/*
 * Declares add, remove and delete operations on held Disposable resources.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
    boolean remove(Disposable d);

    boolean add(Disposable d);

    boolean delete(Disposable d);
}
