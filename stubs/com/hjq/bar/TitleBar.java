// Stand-in for the TitleBar library's view (com.hjq.bar, not served): a bar with a left icon, a title and a right
// icon, the setters the app calls, and click callbacks to an OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final ImageView leftView;
    private final TextView titleView;
    private final ImageView rightView;
    private OnTitleBarListener listener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new ImageView(context);
        leftView.setImageResource(android.R.drawable.ic_media_previous);
        leftView.setContentDescription("back");
        titleView = new TextView(context);
        titleView.setTextSize(17);
        rightView = new ImageView(context);
        rightView.setVisibility(GONE);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        leftView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLeftClick(this);
            }
        });
        rightView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRightClick(this);
            }
        });
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public TitleBar setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public TitleBar setTitleIconTint(int color) {
        for (Drawable drawable : titleView.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.mutate().setTint(color);
            }
        }
        return this;
    }

    public TitleBar setLeftIconTint(int color) {
        leftView.setImageTintList(ColorStateList.valueOf(color));
        return this;
    }

    public TitleBar setRightIcon(int drawableId) {
        rightView.setImageResource(drawableId);
        rightView.setVisibility(drawableId != 0 ? VISIBLE : GONE);
        return this;
    }

    public TitleBar setRightIconTint(int color) {
        rightView.setImageTintList(ColorStateList.valueOf(color));
        return this;
    }
}
