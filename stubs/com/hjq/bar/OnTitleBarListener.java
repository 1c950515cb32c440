// Stand-in for the TitleBar library's click listener (com.hjq.bar, not served): the callbacks the app overrides.
package com.hjq.bar;

public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
