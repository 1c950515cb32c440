package com.lxj.xpopup.util;

import android.content.Context;

/** Stand-in for XPopup (not served): size helpers. */
public final class XPopupUtils {
    private XPopupUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
