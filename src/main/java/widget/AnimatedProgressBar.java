/*
 * Draws a thin colored bar whose filled width follows a 0–100 progress value driven by animators.
 * start() moves the bar slowly toward 95 in two linear stages. setProgress at 95 or above instead
 * runs a quick catch-up to 95, then fades the view while the fill goes to 100. When that animation
 * ends, the end listener may hide and reset the view. A state field gates these steps: it is 1
 * after any animate call, 2 once finish() is called, and 0 when an animation with the end listener
 * ends. Durations are scaled by the measured width relative to the screen width.
 */
package widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class AnimatedProgressBar extends BaseProgressBar {
    public Animator currentAnimator;
    public Paint paint;
    /**
     * Durations are in milliseconds; onSizeChanged rescales all three to the view's share of the
     * screen width.
     */
    public int fullDuration = 8000;
    public int shortDuration = 450;
    public int finishDuration = 600;
    public int width = 0;
    public int state = 0;
    /**
     * Percent in 0..100; dispatchDraw fills that fraction of the view width.
     */
    public float progress = 0.0f;
    /**
     * Bar height in pixels, used only when the height spec is AT_MOST; the constructor replaces
     * the initial 3 with 3dp converted to pixels.
     */
    public int height = 3;
    public int color = Color.parseColor("#1aad19");
    /**
     * Every value animator shares this listener: it copies the animated float into progress and
     * invalidates, so the bar repaints on each frame.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            float val = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            AnimatedProgressBar.this.progress = val;
            AnimatedProgressBar.this.invalidate();
        }
    };
    public AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animator) {
            // Hides and resets only if finish() set state 2 and the fill reached exactly 100.
            // Alpha goes back to 1 because the fade left the view transparent. onAnimationEnd also
            // runs after a cancel, so state returns to 0 in that case too.
            if (AnimatedProgressBar.this.state == 2 && AnimatedProgressBar.this.progress == 100.0f) {
                AnimatedProgressBar.this.setVisibility(View.GONE);
                AnimatedProgressBar.this.progress = 0.0f;
                AnimatedProgressBar.this.setAlpha(1.0f);
            }
            AnimatedProgressBar.this.state = 0;
        }
    };

    public AnimatedProgressBar(Context context) {
        super(context, null, 0);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.color);
        this.paint.setDither(true);
        this.paint.setStrokeCap(Paint.Cap.SQUARE);
        this.width = context.getResources().getDisplayMetrics().widthPixels;
        // Converts 3dp to pixels, adding 0.5 before truncating; for example, density 2.75 gives
        // 8.25 + 0.5 = 8.75, which becomes 8.
        this.height = (int) ((context.getResources().getDisplayMetrics().density * 3.0f) + 0.5f);
    }

    @Override
    public void onSizeChanged(final int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = getMeasuredWidth();
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // A view at least as wide as the screen keeps full durations, with finishDuration set to
        // 450. A narrower view scales all three: 540 of 1080 px gives pt 0.5, so 4000, 225 and 300
        // ms.
        if (this.width >= screenWidth) {
            this.fullDuration = 8000;
            this.finishDuration = 450;
            this.shortDuration = 450;
        } else {
            float pt = this.width / Float.valueOf(screenWidth).floatValue();
            this.fullDuration = (int) (8000.0f * pt);
            this.shortDuration = (int) (450.0f * pt);
            this.finishDuration = (int) (600.0f * pt);
        }
        String tag = DebugLog.TAG;
    }

    public void setColor(int color) {
        this.color = color;
        this.paint.setColor(color);
    }

    public void setColor(String color) {
        setColor(Color.parseColor(color));
    }

    @Override
    public void setProgress(int progress) {
        setProgress(Float.valueOf(progress).floatValue());
    }

    /**
     * Any call shows a hidden bar, but values below 95 only do that. From 95 upward the finishing
     * animation starts, unless state is already 2.
     */
    public void setProgress(float progress) {
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        if (progress < 95.0f) {
            return;
        }
        if (this.state != 2) {
            animate(true);
        }
    }

    @Override
    public void start() {
        // Acts only while the view is GONE, so repeated calls on a visible bar do not restart the
        // slow animation.
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
            this.progress = 0.0f;
            animate(false);
        }
    }

    @Override
    public void finish() {
        // Only marks state; the end listener then hides the view when a running finishing
        // animation ends at 100.
        this.state = 2;
    }

    @Override
    public void reset() {
        this.progress = 0.0f;
        // Progress is zeroed before the cancel, so the end listener triggered by the cancel does
        // not hide the view. The listener still sets state back to 0.
        if (this.currentAnimator != null && this.currentAnimator.isStarted()) {
            this.currentAnimator.cancel();
        }
    }

    public final void animate(boolean finish) {
        float start = 0.0f;
        float end = finish ? 100.0f : 95.0f;
        // If the old animation was a finishing one, cancelling it runs its end listener now,
        // setting state to 0 before this method sets it to 1.
        if (this.currentAnimator != null && this.currentAnimator.isStarted()) {
            this.currentAnimator.cancel();
        }
        if (this.progress != 0.0f) {
            start = this.progress;
        } else {
            // Zero is replaced with 1e-8, so progress is non-zero once any animation has begun.
            start = 1.0E-8f;
        }
        this.progress = start;
        if (!finish) {
            AnimatorSet animatorSet = new AnimatorSet();
            ValueAnimator one = ValueAnimator.ofFloat(this.progress, 0.6f * end);
            ValueAnimator two = ValueAnimator.ofFloat(0.6f * end, end);
            // Time shrinks with the distance left. From 0 with fullDuration 8000: (1 - 0 - 0.05) *
            // 8000 = 7600 ms. The first 40%, 3040 ms, goes to 57; the remaining 4560 ms goes to
            // 95.
            float total = (long) ((1.0f - (this.progress / 100.0f) - 0.05f) * this.fullDuration);
            one.setInterpolator(new LinearInterpolator());
            one.setDuration((long) (0.4f * total));
            one.addUpdateListener(this.updateListener);
            two.setInterpolator(new LinearInterpolator());
            two.setDuration((long) (0.6f * total));
            two.addUpdateListener(this.updateListener);
            animatorSet.play(two).after(one);
            animatorSet.start();
            this.currentAnimator = animatorSet;
        } else {
            ValueAnimator preAnimatior = null;
            // Below 95, a decelerating catch-up runs first. At 50 with shortDuration 450: (1 - 0.5
            // - 0.05) * 450 = 202.5, truncated to 202 ms.
            if (this.progress < 95.0f) {
                float total2 = (1.0f - (this.progress / 100.0f)) - 0.05f;
                preAnimatior = ValueAnimator.ofFloat(this.progress, 95.0f);
                preAnimatior.setDuration((long) (total2 * this.shortDuration));
                preAnimatior.setInterpolator(new DecelerateInterpolator());
                preAnimatior.addUpdateListener(this.updateListener);
            }
            // The fade and the 95→100 fill run together over finishDuration. The end listener is
            // attached only to the outermost set, so it fires once, after every step.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
            alphaAnimator.setDuration(this.finishDuration);
            ValueAnimator progressAnimator = ValueAnimator.ofFloat(95.0f, 100.0f);
            progressAnimator.setDuration(this.finishDuration);
            progressAnimator.addUpdateListener(this.updateListener);
            AnimatorSet animator = new AnimatorSet();
            animator.playTogether(alphaAnimator, progressAnimator);
            if (preAnimatior != null) {
                AnimatorSet preTogetherAnimatior = new AnimatorSet();
                preTogetherAnimatior.play(animator).after(preAnimatior);
                preTogetherAnimatior.addListener(this.endListener);
                preTogetherAnimatior.start();
                this.currentAnimator = preTogetherAnimatior;
            } else {
                animator.addListener(this.endListener);
                animator.start();
                this.currentAnimator = animator;
            }
        }
        this.state = 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // At progress 57, a 1080 px wide view fills 0.57 * 1080 = 615.6 px. Drawing happens here
        // because onDraw is empty.
        float canvasPercent = this.progress / 100.0f;
        canvas.drawRect(0.0f, 0.0f, getWidth() * canvasPercent, getHeight(), this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Integer.MIN_VALUE equals MeasureSpec.AT_MOST. In that mode the width is capped at the
        // screen width and the height falls back to this.height. EXACTLY and UNSPECIFIED specs use
        // their sizes as given.
        if (widthMode == Integer.MIN_VALUE && width > screenWidth) {
            width = screenWidth;
        }
        setMeasuredDimension(width, heightSpecMode != Integer.MIN_VALUE ? heightSpecSize : this.height);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animator when the view leaves the window, so its update listener no
        // longer invalidates a detached view.
        if (this.currentAnimator != null && this.currentAnimator.isStarted()) {
            this.currentAnimator.cancel();
            this.currentAnimator = null;
        }
    }
}
