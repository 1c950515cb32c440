package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/** Stand-in for XPopup (not served): the rounded frame a bubble popup's content sits in. */
public class BubbleLayout extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();

    public BubbleLayout(Context context) {
        super(context);
        shape.setColor(Color.WHITE);
        setBackground(shape);
    }

    /** Corner radius in px. */
    public void setBubbleRadius(int radius) {
        shape.setCornerRadius(radius);
    }
}
