package com.lxj.xpopup.enums;

/** Stand-in for XPopup (not served): where an attached popup sits next to its anchor view. */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
