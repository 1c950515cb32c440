/*
 * Declares a single resetIf callback taking a Disposable.
 */
package rx.disposable;

import io.reactivex.disposables.Disposable;

public interface Resettable {
    void resetIf(Disposable current);
}
