/*
 * Minimal object-pool contract with release and acquire.
 */
package util2;

public interface Pool<T> {

  boolean release(T instance);
  T acquire();
}
