package com.torrirex.encchat.ui.common.audiorecroder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The hold-to-talk button's wave: bars across the view in the wave colour, drawn taller while the
 * button is pressed.
 */
public class WaveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int mWaveColor = 0xFF2F6FED;

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmWaveColor(int color) {
        this.mWaveColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(mWaveColor);
        int bars = 9;
        float slot = getWidth() / (float) bars;
        float mid = getHeight() / 2f;
        for (int i = 0; i < bars; i++) {
            float level = isPressed() ? (1 + (i * 7) % 4) / 4f : 0.25f;
            float half = mid * 0.6f * level;
            canvas.drawRect(i * slot + slot * 0.35f, mid - half, i * slot + slot * 0.65f, mid + half, paint);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }
}
