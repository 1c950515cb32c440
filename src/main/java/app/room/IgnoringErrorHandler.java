/*
 * Shared, stateless BiFunction that ignores both of its arguments and always returns null.
 */
package app.room;

import io.reactivex.functions.BiFunction;

public final class IgnoringErrorHandler implements BiFunction {
  public static final IgnoringErrorHandler INSTANCE = new IgnoringErrorHandler();

  @Override
  public final Object apply(Object reason, Object message) {
    return null;
  }
}
