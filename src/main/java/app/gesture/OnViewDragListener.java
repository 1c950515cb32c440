/*
 * Callback receiving a dragged view with its horizontal and vertical deltas.
 */
package app.gesture;

import android.view.View;

public interface OnViewDragListener {

    void onViewDrag(View view, float dx, float dy);
}
