package app.room;

import oc.g0_2;
import oc.i0_2;

public final class ZeroSource implements g0_2 {
  public static final ZeroSource INSTANCE = new ZeroSource();

  @Override
  public final void subscribe(i0_2 observer) {
    observer.onNext(0);
    observer.onComplete();
  }
}
