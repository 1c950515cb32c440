/*
 * Moves a ViewPager2 to a page with a custom-speed smooth scroll by reaching its private members
 * through reflection. The constructor caches the inner RecyclerView, the accessibility provider
 * with its onSetNewCurrentItem method, and the scroll event adapter with its
 * notifyProgrammaticScroll method. scrollToPage clamps the target, calls setCurrentItem, invokes
 * those two cached methods, then starts a PageSmoothScroller with a linear interpolator on the
 * RecyclerView's layout manager. The reflected calls only work if the constructor found every
 * member; smoothScrollDuration is not read.
 */
package com.torrirex.encchat.ui.common;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewPagerScroller {
    public ViewPager2 viewPager;
    public RecyclerView recyclerView;
    public Method setCurrentItemMethod;
    public Method notifyScrollMethod;
    public Object pageChangeDispatcher;
    public Object scrollEventAdapter;

    /**
     * Members are looked up by the names mRecyclerView, mAccessibilityProvider and
     * mScrollEventAdapter. If a lookup fails, the exception is
     * only printed, the later fields stay null, and scrollToPage's reflected calls then fail
     * inside its catch.
     */
    public ViewPagerScroller(ViewPager2 viewPager, long smoothScrollDuration) {
        this.viewPager = viewPager;
        try {
            // get recyclerView from viewPager2
            Field recyclerViewField = ViewPager2.class.getDeclaredField("mRecyclerView");
            recyclerViewField.setAccessible(true);
            this.recyclerView = (RecyclerView) recyclerViewField.get(viewPager);
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();

            // get the object holding onSetNewCurrentItem from viewPager2
            Field   accessibilityProviderField = ViewPager2.class.getDeclaredField("mAccessibilityProvider");
            accessibilityProviderField.setAccessible(true);
            this.pageChangeDispatcher = accessibilityProviderField.get(viewPager);
            Class cls = this.pageChangeDispatcher.getClass();
            this.setCurrentItemMethod =  cls.getDeclaredMethod("onSetNewCurrentItem") ;
            this.setCurrentItemMethod.setAccessible(true);

            // get the object holding notifyProgrammaticScroll from viewPager2
            Field scrollEventAdapterField = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            scrollEventAdapterField.setAccessible(true);
            this.scrollEventAdapter = scrollEventAdapterField.get(viewPager);
            Class adapterClass = this.scrollEventAdapter.getClass();
            Method relativeScrollPosition = adapterClass.getDeclaredMethod("getRelativeScrollPosition");
            relativeScrollPosition.setAccessible(true);



            // getDeclaredMethod needs the exact primitive parameter types; boxed Integer or
            // Boolean would not find it.
            Method notifyScroll = adapterClass.getDeclaredMethod("notifyProgrammaticScroll", int.class,boolean.class );
            notifyScroll.setAccessible(true);
            this.notifyScrollMethod = notifyScroll;



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToPage(int scrollToPage) {

        RecyclerView.Adapter adapter = this.viewPager.getAdapter();
        // An empty adapter leaves nothing to scroll to.
        if (adapter.getItemCount() <= 0) {
            return;
        }

        // 例如有9页，下标为0-8，max为8
        int max = adapter.getItemCount() - 1;
        int finalScrollToPage ;

        // 从最小下标到最大下标
        if (scrollToPage > max) {
            finalScrollToPage = max;
        } else if (scrollToPage < 0) {
            finalScrollToPage = 0;
        } else {
            finalScrollToPage = scrollToPage;
        }

        if(finalScrollToPage == this.viewPager.getCurrentItem() && this.viewPager.getScrollState() == 0){
           return;
        }
        // This check covers the one above, so a request for the current page returns whether or
        // not a scroll is in progress.
        if(finalScrollToPage == this.viewPager.getCurrentItem()){
            return;
        }
        // setCurrentItem updates the pager's current item first; the smooth scroll started below
        // on the same layout manager replaces any smooth scroll already running there.
        this.viewPager.setCurrentItem(finalScrollToPage);

        try {
            // Both calls go to the objects the methods were looked up on; true tells
            // notifyProgrammaticScroll the move is smooth.
            this.setCurrentItemMethod.invoke(this.pageChangeDispatcher);
            this.notifyScrollMethod.invoke(this.scrollEventAdapter, finalScrollToPage, true);

            Context context = this.viewPager.getContext();

            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            PageSmoothScroller sSmoothScroller = new PageSmoothScroller(this, context);
            try {
                // replace the scroller's decelerating interpolator with a linear one
                Field sScrollInterpolatorField = LinearSmoothScroller.class.getDeclaredField("mDecelerateInterpolator");
                sScrollInterpolatorField.setAccessible(true);
                sScrollInterpolatorField.set(sSmoothScroller, new IdentityInterpolator(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The target is the clamped index, so the scroller never aims past the last item.
            sSmoothScroller.setTargetPosition(finalScrollToPage);
            layoutManager.startSmoothScroll(sSmoothScroller);
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }

    }




}
