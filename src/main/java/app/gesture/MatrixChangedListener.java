/*
 * Single-method callback interface that is handed a RectF rectangle.
 */
package app.gesture;

import android.graphics.RectF;

public interface MatrixChangedListener {

	void onMatrixChanged(RectF rect);
}
