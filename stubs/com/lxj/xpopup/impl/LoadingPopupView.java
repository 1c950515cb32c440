package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Stand-in for XPopup (not served): a spinner with an optional title. With no layout given
 * (bindLayoutId 0) it builds its own; a given layout may hold a tv_title view.
 */
public class LoadingPopupView extends CenterPopupView {
    public final int bindLayoutId;
    public CharSequence title;
    public TextView tv_title;

    public LoadingPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    public void addInnerContent() {
        if (bindLayoutId != 0) {
            super.addInnerContent();
            tv_title = findViewById(getResources().getIdentifier("tv_title", "id", getContext().getPackageName()));
        } else if (getPopupContentView() == null) {
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setBackgroundColor(Color.DKGRAY);
            box.setPadding(40, 40, 40, 40);
            box.addView(new ProgressBar(getContext()));
            tv_title = new TextView(getContext());
            tv_title.setTextColor(Color.WHITE);
            box.addView(tv_title);
            addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        setup();
    }

    /** Shows title in tv_title, or hides tv_title when there is none. */
    public void setup() {
        if (tv_title == null) {
            return;
        }
        tv_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tv_title.setText(title);
    }
}
