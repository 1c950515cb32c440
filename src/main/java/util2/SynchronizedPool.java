/*
 * Extends androidx SimplePool so acquire and release both run inside one monitor, which stops
 * calls from several threads from interleaving on the pool's internal array.
 */
package util2;

import androidx.core.util.Pools.SimplePool;

public class SynchronizedPool<T> extends SimplePool<T> {

  public final Object lock = new Object();

  public SynchronizedPool(int maxPoolMemSize) {
    // The argument becomes SimplePool's maximum number of pooled instances.
    super(maxPoolMemSize);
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
      return super.acquire();
    }

  }
}
