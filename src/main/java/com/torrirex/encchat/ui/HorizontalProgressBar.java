/*
 * Draws a rounded horizontal progress bar. It paints a full-size background round rect, then a
 * progress round rect whose width is the view width scaled by progress over max. Height always
 * comes from `barHeight`, never from the parent's spec. The progress, radius and color setters
 * repaint, and a height change requests a new layout.
 */
package com.torrirex.encchat.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalProgressBar extends View {
    public Paint backgroundPaint;
    public Paint progressPaint;
    public int progress = 0;
    public int max = 100;
    /**
     * In pixels; `onMeasure` uses it as the view's measured height.
     */
    public int barHeight = 20; // 设置进度条的高度
    public int cornerRadius = 10; // 设置圆角半径

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFFE0E0E0); // 背景颜色
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setColor(0xFFFF5722); // 进度条颜色
        progressPaint.setStyle(Paint.Style.FILL);
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        RectF backgroundRect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, backgroundPaint);

        // Computed in int arithmetic before widening to float: width 300, progress 1, max 3 gives
        // 100, and width 301, progress 2, max 3 gives 200, not 200.67. A max of 0 throws
        // `ArithmeticException`, and progress outside 0..max is drawn as is.
        float progressWidth = width * progress / max;
        RectF progressRect = new RectF(0, 0, progressWidth, height);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored in favour of `barHeight`, while width takes the spec size as
        // given.
        int height = barHeight;
        setMeasuredDimension(width, height);
    }

    /**
     * Unlike `setProgress`, this does not invalidate, so a new max only shows on the next redraw.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressBarHeight(int height) {
        this.barHeight = height;
        requestLayout();
    }

    public void setProgressBarCornerRadius(int radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    /**
     * Recolors the background paint the bar is drawn with, rather than the view's own background.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundPaint.setColor(color);
        invalidate();
    }

    public void setProgressColor(int color) {
        this.progressPaint.setColor(color);
        invalidate();
    }
}
