/*
 * Returns its input unchanged, so an animation using it runs linearly even though it extends
 * DecelerateInterpolator; the constructor argument is unused.
 */
package com.torrirex.encchat.ui.common;

import android.view.animation.DecelerateInterpolator;

public class IdentityInterpolator extends DecelerateInterpolator {
    public IdentityInterpolator(ViewPagerScroller viewPagerScroller){
    }

    @Override
    public float getInterpolation(float f) {
        return f;
    }
}
