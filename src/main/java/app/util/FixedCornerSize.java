/*
 * A corner size that ignores the bounds and always returns the value given at construction.
 * Equality and hash code depend only on that value.
 */
package app.util;

import android.graphics.RectF;

import java.util.Arrays;

/** A {@link CornerSize} that is constant. */
public final class FixedCornerSize implements CornerSize {

  public final float size;

  public FixedCornerSize(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FixedCornerSize)) {
      return false;
    }
    FixedCornerSize that = (FixedCornerSize) o;
    return size == that.size;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {size});
  }
}
