/*
 * Wraps a CornerSize and shifts the size it yields by a fixed amount, clamped at zero. The
 * constructor flattens nested wrappers, so the stored inner size is never itself an
 * AdjustedCornerSize. Equality therefore compares one base plus one summed adjustment.
 */
package app.util;

import android.graphics.RectF;

import java.util.Arrays;

/** A {@link CornerSize} that wraps another to add or subtract an adjustment size. */
public final class AdjustedCornerSize implements CornerSize {
  public final CornerSize cornerSize;
  public final float adjustment;

  public AdjustedCornerSize(
      float adjustment,
      CornerSize cornerSize) {
    // Unwraps nested adjustments. For example, FixedCornerSize(10) adjusted by -3 and then wrapped
    // again with +2 becomes base FixedCornerSize(10) with adjustment -1.
    while (cornerSize instanceof AdjustedCornerSize) {
      AdjustedCornerSize adjustedCornerSize = (AdjustedCornerSize) cornerSize;
      cornerSize = adjustedCornerSize.cornerSize;
      adjustment += adjustedCornerSize.adjustment;
    }
    this.cornerSize = cornerSize;
    this.adjustment = adjustment;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    // A base of 4 with adjustment -6 yields 0, not -2.
    return Math.max(0, cornerSize.getCornerSize(bounds) + adjustment);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AdjustedCornerSize)) {
      return false;
    }
    AdjustedCornerSize that = (AdjustedCornerSize) o;
    return cornerSize.equals(that.cornerSize) && adjustment == that.adjustment;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {cornerSize, adjustment});
  }
}
