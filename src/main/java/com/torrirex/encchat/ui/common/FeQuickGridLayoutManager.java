package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

/**
 * Span sizes come from the attached adapter. A SpanSizeProvider decides first. Otherwise,
 * BaseQuickAdapter items whose type is a full-span type take all spans. Everything else uses the wrapped lookup.
 */
public class FeQuickGridLayoutManager extends GridLayoutManager {
    public RecyclerView.Adapter adapter = null;

    public FeQuickGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        // The lookup already held is wrapped rather than replaced, so it stays available as
        // the fallback.
        setSpanSizeLookup(new SpanSizeLookupWrapper(getSpanSizeLookup()));
    }

    public FeQuickGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setSpanSizeLookup(new SpanSizeLookupWrapper(getSpanSizeLookup()));
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // Only the reference is kept. While it is null, every position gets span 1.
        adapter = newAdapter;
    }

    public class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {
        public GridLayoutManager.SpanSizeLookup baseLookup = null;

        public SpanSizeLookupWrapper(GridLayoutManager.SpanSizeLookup baseLookup){
            this.baseLookup = baseLookup;
        }

        @Override
        public int getSpanSize(int position) {
            if(adapter == null) return 1;
            if(adapter instanceof SpanSizeProvider){
                int spanSize = ((SpanSizeProvider)adapter).getSpanSize(position);
                // A provider value of 0 or above the span count is replaced by the base lookup's answer.
                if(spanSize == 0 || spanSize > getSpanCount()){
                    // 0 is not allowed as the span size
                    // span size too big
                    spanSize = baseLookup.getSpanSize(position);
                }

                return spanSize;
            }

            else if(adapter instanceof BaseQuickAdapter){
                int type = adapter.getItemViewType(position);
                // Full-span types take all spans. The others fall through to the base
                // lookup.
                if(((BaseQuickAdapter<?, ?>) adapter).isFullSpanItem(type)) return getSpanCount();
            }
            return baseLookup.getSpanSize(position);
        }
    }
}
