package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stand-in for XPopup (not served): a popup placed next to popupInfo.atView, on the side that
 * popupInfo.popupPosition names (below it when none is named), shifted by offsetX / offsetY.
 */
public class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.TOP | Gravity.START;
    }

    @Override
    protected void placeContent() {
        View content = getPopupContentView();
        View anchor = popupInfo.atView;
        if (content == null || anchor == null) {
            return;
        }
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        content.measure(0, 0);
        int x = at[0];
        int y = at[1] + anchor.getHeight();
        PopupPosition position = popupInfo.popupPosition;
        if (position == PopupPosition.Left) {
            x = at[0] - content.getMeasuredWidth();
            y = at[1];
        } else if (position == PopupPosition.Right) {
            x = at[0] + anchor.getWidth();
            y = at[1];
        } else if (position == PopupPosition.Top) {
            y = at[1] - content.getMeasuredHeight();
        }
        content.setTranslationX(x + popupInfo.offsetX);
        content.setTranslationY(y + popupInfo.offsetY);
    }
}
