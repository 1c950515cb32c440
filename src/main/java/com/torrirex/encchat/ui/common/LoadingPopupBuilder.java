package com.torrirex.encchat.ui.common;

import android.content.Context;

import com.lxj.xpopup.impl.LoadingPopupView;

public class LoadingPopupBuilder {
    public final hb.e config = new hb.e();
    public Context context;

    public LoadingPopupBuilder(Context context){
        this.context = context;
    }

    public LoadingPopupView createLoadingView(CharSequence title) {
        LoadingPopupView subClassPopupView = new LoadingPopupView(context, 0);
        subClassPopupView.v = title;
        // When t is non-null, jb.a_2 is posted to the view's queue instead of running now.
        if (subClassPopupView.t != null) {
            subClassPopupView.post(new jb.a_2(subClassPopupView));
        }
        // Every view built here shares one config instance, so later changes to config reach all
        // of them.
        subClassPopupView.a = config;
        return subClassPopupView;
    }
}
