/*
 * RecyclerView for nesting inside a scrolling parent. It blocks the parent from intercepting when
 * a gesture starts and lets the parent take over only while the move is mostly horizontal.
 */
package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class InnerRecyclerView extends RecyclerView {
    public int startX, startY;

    public InnerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // In the layout editor, touches are consumed without any handling.
        if (isInEditMode())
            return true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getX();
                startY = (int) event.getY();
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) event.getX();
                int endY = (int) event.getY();
                // Horizontal means the x distance is more than twice the y distance. For example,
                // 50 across and 20 down gives 50 > 40, so the parent may intercept, while 30
                // across and 20 down keeps the touch here.
                if (Math.abs(endX - startX) > Math.abs(endY - startY) * 2) {
                    // Horizontal scroll
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // Vertical scroll
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The lock is cleared when the gesture ends or is cancelled.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }
}
