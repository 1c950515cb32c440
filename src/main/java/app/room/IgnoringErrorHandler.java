package app.room;

import if_.p_2;

/**
 * Stateless shared instance; e ignores both arguments and always returns null.
 */
public final class IgnoringErrorHandler implements p_2 {
  public static final IgnoringErrorHandler INSTANCE = new IgnoringErrorHandler();

  @Override
  public final Object e(Object reason, Object message) {
    return null;
  }
}
