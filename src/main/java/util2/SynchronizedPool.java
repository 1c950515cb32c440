package util2;

import support.BasicPool;

public class SynchronizedPool<T> extends BasicPool {

  /**
   * Both overrides hold this lock, so acquire and release run one thread at a time.
   */
  public final Object lock = new Object();

  public SynchronizedPool(int maxPoolMemSize) {
    super(maxPoolMemSize, 1);
  }

  @Override
  public boolean release(T instance) {
    synchronized(lock) {
      return super.release(instance);
    }
  }

  @Override
  public T acquire() {
    synchronized(lock) {
      return (T) super.acquire();
    }

  }
}
