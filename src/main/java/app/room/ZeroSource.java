package app.room;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;

public final class ZeroSource implements ObservableSource {
  public static final ZeroSource INSTANCE = new ZeroSource();

  @Override
  public final void subscribe(Observer observer) {
    observer.onNext(0);
    observer.onComplete();
  }
}
