/*
 * Turns raw touch events on a zoomable image into drags, flings and pinch-scale callbacks for an
 * ImageZoomAttacher. The listener passed in must be an ImageZoomAttacher.GestureCallback. Scale
 * steps go to its onScale. Moves and lifts reach through its owner to translate the attacher's
 * matrix, ask the parent view about interception and start a FlingRunnable. Per-gesture state
 * (last position, active pointer, velocity tracker, drag flag) lives in fields that onTouchEvent
 * updates on each event, so events must arrive in order from a down to its up or cancel.
 */
package app.gesture;

import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class TouchGestureHandler {
    /**
     * isScaling reports this detector's in-progress flag, and while that flag is set drag
     * translation is skipped.
     */
    public final ScaleGestureDetector scaleDetector;
    /**
     * Both come from ViewConfiguration scaled to screen density: pixels per second for the fling
     * threshold and pixels for the slop.
     */
    public final float minFlingVelocity, touchSlop;
    public float lastX, lastY;
    /**
     * activePointerIndex is rederived from activePointerId at the end of every onTouchEvent, and
     * getActiveX and getActiveY read it.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public int activePointerIndex = 0;
    public VelocityTracker velocityTracker;
    public boolean isDragging;
    public GestureListener listener;

    public TouchGestureHandler(Context context, GestureListener listener) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
        this.listener = listener;
        ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scaleFactor = detector.getScaleFactor();

                // A NaN or infinite factor is skipped, and returning false makes the detector keep
                // accumulating span change rather than treat the event as handled.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor))
                    return false;

                // Factors of zero and above reach the callback with the pinch focus point. A
                // factor of 1.25 means the span grew by a quarter since the last step.
                if (scaleFactor >= 0) {
                    ((ImageZoomAttacher.GestureCallback) TouchGestureHandler.this.listener).onScale(scaleFactor,
                            detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // Returning true lets the detector keep delivering onScale for this pinch.
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // NO-OP
            }
        };
        scaleDetector = new ScaleGestureDetector(context, scaleListener);
    }

    public final float getActiveX(MotionEvent ev) {
        // If reading at activePointerIndex throws, as for an index this event lacks, the catch
        // falls back to the first pointer's coordinate.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    /**
     * Same fallback as getActiveX, for the y axis.
     */
    public final float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture starts here. Pointer 0 becomes active, a fresh tracker records the
                // down event, and the drag flag clears so slop is measured from this point.
                activePointerId = ev.getPointerId(0);
                velocityTracker = VelocityTracker.obtain();
                if (null != velocityTracker) {
                    velocityTracker.addMovement(ev);
                }
                lastX = getActiveX(ev);
                lastY = getActiveY(ev);
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = getActiveX(ev);
                final float y = getActiveY(ev);
                final float dx = x - lastX, dy = y - lastY;
                if (!isDragging) {
                    // lastX and lastY only advance once dragging, so until then dx and dy measure
                    // from the down point. With touchSlop 8, a move of 3 by 4 gives distance 5 and
                    // no drag. A later total of 6 by 8 gives 10 and starts the drag, and its first
                    // translate applies that whole 6 by 8.
                    isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }
                if (isDragging) {
                    final ImageZoomAttacher attacher = ((ImageZoomAttacher.GestureCallback) listener).owner;
                    // During a pinch the image is not translated, but lastX and lastY still
                    // advance below, so the drag resumes without a jump.
                    if (!attacher.gestureHandler.isScaling()) {
                        // See if we have a listener
                        if (null != attacher.dragListener) {
                            attacher.dragListener.onDrag(dx, dy);
                        }
                        attacher.transformMatrix.postTranslate(dx, dy);
                        attacher.applyMatrix();

                        // Decide whether the parent may intercept the touch events
                        final ViewParent parent = attacher.imageView.getParent();
                        // When interception is allowed and not blocked, the parent may take over
                        // only in these cases: horizontalEdge is 2; horizontalEdge is 0 with a
                        // rightward move of at least one pixel; horizontalEdge is 1 with a
                        // leftward one; or the matching verticalEdge cases for downward and upward
                        // moves. If none holds, no request is made and the earlier one stands.
                        if (attacher.allowParentIntercept && !attacher.gestureHandler.isScaling() && !attacher.blockParentIntercept) {
                            if ((attacher.horizontalEdge == 2 ||
                                    ((attacher.horizontalEdge == 0) && (dx >= 1f)) ||
                                    ((attacher.horizontalEdge == 1) && (dx <= -1f))) ||
                                    (attacher.verticalEdge == 0 && dy >= 1f) ||
                                    (attacher.verticalEdge == 1 && dy <= -1f)) {

                                if (null != parent) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else {
                            if (null != parent) {
                                parent.requestDisallowInterceptTouchEvent(true);
                            }
                        }
                    }

                    lastX = x;
                    lastY = y;

                    // Velocity tracker
                    if (null != velocityTracker) {
                        velocityTracker.addMovement(ev);
                    }
                }
                break;
            // Cancel drops the active pointer and releases the tracker without any fling.
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Only a lift that ends a drag can fling. A tap, with isDragging still false, just
                // recycles the tracker.
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (isDragging) {
                    if (null != velocityTracker) {
                        lastX = getActiveX(ev);
                        lastY = getActiveY(ev);

                        // Compute velocity within the last 1000ms
                        velocityTracker.addMovement(ev);
                        // A unit of 1000 gives velocities in pixels per second, and the larger
                        // axis is checked against minFlingVelocity. For example, vX -50 and vY 900
                        // against a minimum of 150 flings.
                        velocityTracker.computeCurrentVelocity(1000);

                        final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

                        // If the velocity is at least minVelocity, perform a fling
                        if ((Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity)) {
                            final ImageZoomAttacher attacher = ((ImageZoomAttacher.GestureCallback) listener).owner;
                            attacher.flingRunnable = attacher.new FlingRunnable(attacher.imageView.getContext());
                            ImageZoomAttacher.FlingRunnable flingRunnable = attacher.flingRunnable;
                            int viewWidth = attacher.getViewWidth(attacher.imageView);
                            int viewHeight = attacher.getViewHeight(attacher.imageView);
                            // Velocities are negated because the scroller tracks the offset into
                            // the image (startX is -rect.left), which grows as the content moves
                            // against the finger.
                            int velocityX = (int) -vX;
                            int velocityY = (int) -vY;
                            RectF rect = attacher.getDisplayRect();
                            if (rect != null) {
                                int startX = Math.round(-rect.left);
                                int minX, maxX;
                                // For example, a rect 2000 wide at left -300 in a 1000-wide view
                                // gives startX 300 and a range of 0 to 1000. An image no wider
                                // than the view pins min and max to the start, so that axis stays
                                // put.
                                if (viewWidth < rect.width()) {
                                    minX = 0;
                                    maxX = Math.round(rect.width() - viewWidth);
                                } else {
                                    minX = maxX = startX;
                                }
                                int startY = Math.round(-rect.top);
                                int minY, maxY;
                                if (viewHeight < rect.height()) {
                                    minY = 0;
                                    maxY = Math.round(rect.height() - viewHeight);
                                } else {
                                    minY = maxY = startY;
                                }
                                flingRunnable.currentX = startX;
                                flingRunnable.currentY = startY;
                                // Only fling when there is room to scroll
                                if (startX != maxX || startY != maxY) {
                                    flingRunnable.scroller.fling(startX, startY, velocityX, velocityY,
                                            minX, maxX, minY, maxY, 0, 0);
                                }
                            }
                            // The runnable is posted even when rect is null or no fling was
                            // started, and each fling replaces the attacher's previous
                            // FlingRunnable.
                            attacher.imageView.post(attacher.flingRunnable);
                        }
                    }
                }

                // Recycle Velocity Tracker
                if (null != velocityTracker) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted pointer's index is packed into the action bits, and masking and
                // shifting extract it.
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // If the active pointer lifts, the other of the first two pointers takes over,
                    // and lastX and lastY move to it so the next move yields no spurious delta.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }

        // Pointer indexes can shift as fingers go down and up, so the index is looked up again
        // after every event, using id 0 when no pointer is active. Every event is reported as
        // consumed.
        activePointerIndex = ev.findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID ? activePointerId : 0);
        return true;
    }
}
