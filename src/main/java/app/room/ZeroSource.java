/*
 * Shared Observable source that emits the single value 0 to each subscriber and then completes.
 */
package app.room;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ZeroSource implements ObservableOnSubscribe {
  public static final ZeroSource INSTANCE = new ZeroSource();

  @Override
  public final void subscribe(ObservableEmitter observer) {
    observer.onNext(0);
    observer.onComplete();
  }
}
