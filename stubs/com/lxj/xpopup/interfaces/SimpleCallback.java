package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

import popup.listener.PopupLifecycleListener;

/** Stand-in for XPopup (not served): a popup callback that does nothing unless a method is overridden. */
public class SimpleCallback implements PopupLifecycleListener {

    @Override
    public void onCreate(BasePopupView popupView) {
    }

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        return false;
    }

    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onScroll(BasePopupView popupView, int scrollValue, float scale, boolean isLongDistance) {
    }

    @Override
    public void onPageSelected(BasePopupView popupView, int position) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }

    @Override
    public void onHide(BasePopupView popupView) {
    }

    @Override
    public void onDismissStart(BasePopupView popupView) {
    }

    @Override
    public void onDismissEnd(BasePopupView popupView) {
    }
}
