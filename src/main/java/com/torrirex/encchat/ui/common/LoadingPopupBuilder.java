/*
 * Builds loading popups that all share one PopupInfo, so changing config affects every view this
 * builder has made.
 */
package com.torrirex.encchat.ui.common;

import android.content.Context;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.LoadingPopupView;

public class LoadingPopupBuilder {
    public final PopupInfo config = new PopupInfo();
    public Context context;

    public LoadingPopupBuilder(Context context){
        this.context = context;
    }

    public LoadingPopupView createLoadingView(CharSequence title) {
        // The title is written straight into the view's field.
        LoadingPopupView subClassPopupView = new LoadingPopupView(context, 0);
        subClassPopupView.title = title;
        // When tv_title is non-null, setup is posted to the view's queue instead of running now.
        if (subClassPopupView.tv_title != null) {
            subClassPopupView.post(subClassPopupView::setup);
        }
        // Each view gets the same config object.
        subClassPopupView.popupInfo = config;
        return subClassPopupView;
    }
}
