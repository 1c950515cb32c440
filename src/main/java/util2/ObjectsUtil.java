/*
 * Thin static delegates to java.util.Objects for null-safe equality and content-based hashing of
 * varargs.
 */
package util2;

import java.util.Objects;

public class ObjectsUtil {

  public static boolean equals(Object a, Object b) {
    return Objects.equals(a, b);
  }

  public static int hash(Object... o) {
    return Objects.hash(o);
  }

}
