package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

import popup.listener.PopupLifecycleListener;

/** Stand-in for XPopup (not served): the settings one popup is shown with. */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    /** Whether a confirm click closes the popup too. */
    public Boolean autoDismiss = true;
    /** Whether the screen behind the popup is dimmed. */
    public Boolean hasShadowBg = true;
    /** Whether the popup takes the focus (and with it the back key) when it shows. */
    public Boolean isRequestFocus = true;
    /** Whether the popup is released once dismissed; the stand-in keeps nothing after a dismiss either way. */
    public Boolean isDestroyOnDismiss = false;
    /** Anchor view of an attached popup. */
    public View atView;
    /** Corner radius of the popup content, in dp. */
    public float borderRadius;
    public PopupLifecycleListener xPopupCallback;
    public PopupPosition popupPosition;
    /** Shift of an attached popup from its anchor, in px. */
    public int offsetX, offsetY;
}
