package com.torrirex.encchat.ui.common;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.HorizontalProgressBar;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * View to display a determinate progress value
 */
public class ProgressPopupView extends CenterPopupView {
    public HorizontalProgressBar progressBar;
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_progress;
    }

    public ProgressPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // progressBar stays null until onCreate() runs, so calling setProgress before then throws
        // NullPointerException.
        progressBar = (HorizontalProgressBar)findViewById(R.id.progressBar);
    }

    /**
     * pct is passed on unchanged; no clamping happens here.
     */
    public void setProgress(int pct){
        progressBar.setProgress(pct);
    }
}
