/*
 * A smooth scroller whose speed comes from the pager's width rather than screen density.
 */
package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class PageSmoothScroller extends LinearSmoothScroller {


    public final ViewPagerScroller pagerScroller;

    public PageSmoothScroller(ViewPagerScroller viewPagerScroller, Context context) {
        super(context);
        this.pagerScroller = viewPagerScroller;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per pixel: 800 ms spread over three page widths, e.g. a 1080 px pager gives
        // 800 / 3240 ≈ 0.247 ms per pixel, so one page takes about 267 ms.
        return 800L / (this.pagerScroller.viewPager.getWidth() * 3.0f);
    }
}
