/*
 * Page-change callback that copies the pager's current item into a Vp2IndicatorView and asks the
 * view to redraw.
 */
package com.torrirex.encchat.ui.common;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class IndicatorPageCallback extends ViewPager2.OnPageChangeCallback {
    public final Vp2IndicatorView indicator;
    public final ViewPager2 pager;
    public final RecyclerView.Adapter adapter;

    public IndicatorPageCallback(Vp2IndicatorView indicator, ViewPager2 pager, RecyclerView.Adapter adapter){
        this.indicator = indicator;
        this.pager = pager;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // The index comes from pager.getCurrentItem(), not from the position argument. With a null
        // pager or adapter, only the redraw happens. indicator must be non-null.
        if(pager != null && adapter != null){
            indicator.currentIndex = pager.getCurrentItem();
        }
        indicator.postInvalidate();
    }

}
