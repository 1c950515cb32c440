package com.lxj.xpopup.core;

import android.content.Context;

/** Stand-in for XPopup (not served): a bubble popup beside its anchor (left or right of it). */
public class BubbleHorizontalAttachPopupView extends BubbleAttachPopupView {
    public BubbleHorizontalAttachPopupView(Context context) {
        super(context);
    }
}
