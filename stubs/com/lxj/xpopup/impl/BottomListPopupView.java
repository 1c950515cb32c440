package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;

import popup.listener.OnResultListener;

/**
 * Stand-in for XPopup (not served): a list of choices at the bottom of the screen under an optional
 * title. A tap on a row reports its position and text to selectListener and closes the popup; the
 * row at checkedPosition is marked. The layout ids of the library's own layouts are not used.
 */
public class BottomListPopupView extends BottomPopupView {
    public CharSequence title;
    public String[] data;
    public int[] iconIds;
    public int checkedPosition = -1;
    public OnResultListener selectListener;

    public BottomListPopupView(Context context, int bindLayoutId, int bindItemLayoutId) {
        super(context);
    }

    @Override
    public void addInnerContent() {
        if (getPopupContentView() != null) {
            return;
        }
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            box.addView(row(title, Color.GRAY));
        }
        for (int i = 0; data != null && i < data.length; i++) {
            TextView row = row(data[i], i == checkedPosition ? Color.BLUE : Color.BLACK);
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            final int position = i;
            row.setOnClickListener(v -> {
                if (selectListener != null) {
                    selectListener.onResult(position, data[position]);
                }
                dismiss();
            });
            box.addView(row);
        }
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, getContentGravity()));
    }

    private TextView row(CharSequence text, int color) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setPadding(0, 36, 0, 36);
        return row;
    }
}
