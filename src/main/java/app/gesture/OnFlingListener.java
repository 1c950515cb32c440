/*
 * Fling callback given both motion events and per-axis velocities, returning handled.
 */
package app.gesture;

import android.view.MotionEvent;

public interface OnFlingListener {

	boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
