/*
 * Single-method callback that receives the ImageView that was tapped.
 */
package app.gesture;

import android.widget.ImageView;

public interface OnViewTapListener {

	void onViewTap(ImageView view);
}
