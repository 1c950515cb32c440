package app.util;

import android.graphics.RectF;

/** An interface defining the size of each corner. */
public interface CornerSize {

  /** Returns the size of a corner for the given bounds. */
  float getCornerSize(RectF bounds);
}
