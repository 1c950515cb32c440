/*
 * Builds one animator that runs two animations together. An ObjectAnimator moves the widget's
 * CIRCULAR_REVEAL property to a new center and radius, while the platform circular reveal clips
 * the view from its current radius to the target radius.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * 圆遮罩扩散动画.
 */
public final class CircularRevealAnimator {
    public static Animator createRevealAnimator(CircularRevealWidget target, float x, float y, float targetRadius) {
        // 构建一个收展动画
        ObjectAnimator revealAnimator = ObjectAnimator.ofObject(
                target, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL,
                new CircularRevealWidget.RevealInfo(x, y, targetRadius));
        CircularRevealWidget.RevealInfo revealInfo = target.getRevealInfo();
        // The widget must already hold a RevealInfo, because its radius is the platform reveal's
        // start radius; if it has none, this throws.
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        // 构建一个圆遮罩扩散动画
        Animator circularRevealAnimator = ViewAnimationUtils.createCircularReveal(
                (View) target, (int) x, (int) y, revealInfo.radius, targetRadius);
        // 组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        // The caller starts the returned set, and the center is truncated to whole pixels for the
        // clip, for example 10.7 becomes 10.
        animatorSet.playTogether(revealAnimator, circularRevealAnimator);
        return animatorSet;
    }
}
