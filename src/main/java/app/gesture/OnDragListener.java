/*
 * Callback taking a horizontal and a vertical float, such as drag deltas.
 */
package app.gesture;

public interface OnDragListener {

	void onDrag(float vX, float vY);

}
