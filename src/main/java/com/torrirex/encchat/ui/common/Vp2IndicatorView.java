/*
 * Custom view that draws a row of dots, one per page, with the dot at currentIndex in the selected
 * color. Callers set count and currentIndex directly and then redraw. onMeasure sizes the view to
 * fit exactly count dots, and onDraw places them left to right. Visibility changes only in
 * clampIndex, which runs in the constructor and hides the view when count is one or less.
 */
package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torrirex.encchat.fisecencchatjava.R;

/**
 * View to indicate the current dot position in a ViewPager2
 */
public class Vp2IndicatorView extends View {
    public int dotRadius = 0;
    public int count = 0;
    public int currentIndex = 0;
    /**
     * Field initializers run before the constructor body, so both colors and the 6 dp spacing are
     * resolved before the paints are built.
     */
    public ColorStateList selectedColor = getContext().getColorStateList(R.color.color_indicator_selected);
    public ColorStateList unselectedColor = getContext().getColorStateList(R.color.color_indicator_unselected);
    public int dotSpacing = dpToPx(6);
    public Paint unselectedPaint;
    public Paint selectedPaint;
    public int width;
    public int height;

    public Vp2IndicatorView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs, 0);

        // At density 3, 3 dp gives 9.5 before truncation, so the radius is 9 px.
        dotRadius = dpToPx(3);

        unselectedPaint = new Paint();
        unselectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint.setAntiAlias(true);
        unselectedPaint.setColor(unselectedColor == null ? Color.GRAY: unselectedColor.getDefaultColor());
        selectedPaint = new Paint();
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setColor(selectedColor == null ? Color.RED: selectedColor.getDefaultColor());
        RectF oval = new RectF();
        // At construction count is still 0, so clampIndex sets currentIndex to -1 and hides the
        // view.
        clampIndex();
    }

    public int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 6 dp at density
        // 2.75 is 16.5, plus 0.5 gives 17.
        return (int) (dp * scale + 0.5f);
    }

    public final void clampIndex() {
        // Only the upper end is clamped. With count 0 the result is -1, which matches no dot.
        if (currentIndex >= count) {
            currentIndex = count - 1;
        }
        this.setVisibility(count <= 1 ? GONE : VISIBLE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // height / 2 is integer division done before the float conversion, so a height of 15 gives
        // 7, not 7.5.
        float y = height / 2;

        for (int i = 0; i < count; i++) {
            // Dot centers. With radius 8 and spacing 17, they fall at 8, 41 and 74.
            int x = (2*i + 1) * dotRadius + dotSpacing*i;
            canvas.drawCircle(x, y, dotRadius, i == currentIndex ? selectedPaint: unselectedPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);

        // The width fits count dots plus the gaps between them. With radius 8, spacing 17 and
        // three dots, that is 48 + 34 = 82. The width ignores the incoming spec, while the height
        // takes the larger of the spec size and one dot diameter.
        width = 2*dotRadius*count + (count-1)*dotSpacing;
        height = Math.max(h, 2*dotRadius);

        setMeasuredDimension(width, height);
    }
}
