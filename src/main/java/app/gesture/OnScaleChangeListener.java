/*
 * Callback receiving an ImageView and a pair of float values.
 */
package app.gesture;

import android.widget.ImageView;

public interface OnScaleChangeListener {

	void onScale(ImageView view, float x, float y);
}
