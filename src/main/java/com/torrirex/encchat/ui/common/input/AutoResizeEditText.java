/*
 * An EditText that chooses its text size so the current text fits on one line within the padded
 * width, recomputed by a text watcher whenever the text changes. Measuring uses a copy of the
 * view's paint, so trial sizes never touch the paint used for drawing.
 */
package com.torrirex.encchat.ui.common.input;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.ui.widget.AutoResizeTextWatcher;

public class AutoResizeEditText extends androidx.appcompat.widget.AppCompatEditText {
    public Paint paint;




    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.paint.set(this.getPaint());
        // In the constructor the view has not been laid out yet, so getWidth() is 0 and this first
        // call changes nothing.
        resizeText(this.getText().toString(), this.getWidth());
        this.addTextChangedListener(new AutoResizeTextWatcher(this));
    }

    // binary search for the largest text size between 30 and 50 that fits the available width
    public final void resizeText(String charSequence, int width) {
        if (width > 0 && !charSequence.isEmpty()) {
            int availableWidth = (width - this.getPaddingLeft()) - this.getPaddingRight();
            float high = 50.0f;
            float low = 30.0f;


            // The range [30, 50] halves each pass (20, 10, 5, 2.5, 1.25, 0.625, 0.3125), so the
            // loop runs six times. Only sizes that fit raise low, so the result fits unless even
            // 30 px overflows, in which case it stays 30.
            while (high - low > 0.5f) {
                float mid = (high + low) / 2.0f;
                this.paint.setTextSize(mid);
                if (this.paint.measureText(charSequence) >= availableWidth) {
                    high = mid;
                } else {
                    low = mid;
                }
            }
            // Empty text or zero width leaves the size unchanged.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, low);
        }
    }
}
