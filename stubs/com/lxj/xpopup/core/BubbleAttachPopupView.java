package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lxj.xpopup.widget.BubbleLayout;

/**
 * Stand-in for XPopup (not served): an attached popup whose content sits in a rounded bubble
 * (bubbleContainer); getPopupContentView is the bubble.
 */
public class BubbleAttachPopupView extends AttachPopupView {
    public BubbleLayout bubbleContainer;
    /** Size of the arrow that points at the anchor, in px. */
    public int arrowWidth, arrowHeight;

    public BubbleAttachPopupView(Context context) {
        super(context);
    }

    public BubbleAttachPopupView setArrowWidth(int width) {
        arrowWidth = width;
        return this;
    }

    public BubbleAttachPopupView setArrowHeight(int height) {
        arrowHeight = height;
        return this;
    }

    @Override
    public void addInnerContent() {
        if (bubbleContainer == null && getImplLayoutId() != 0) {
            bubbleContainer = new BubbleLayout(getContext());
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bubbleContainer, false);
            bubbleContainer.addView(content);
            addView(bubbleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, getContentGravity()));
        }
    }
}
