/*
 * Animator listener that has the reveal widget build its circular reveal cache when an animation
 * starts and destroy it when the animation ends.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * 圆遮罩扩散动画Listener.
 */
public class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final CircularRevealWidget target;

    public RevealAnimatorListener(CircularRevealWidget target) {
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The cache is built here and released in onAnimationEnd.
        target.buildCircularRevealCache();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        target.destroyCircularRevealCache();
    }
}
