/*
 * Receives download progress values and mirrors them onto the AboutUs screen. Each value is
 * written to dialogState.badge and shown as a percent hint. At exactly 100 the hint switches to
 * the install prompt and the action button is re-enabled.
 */
package com.torrirex.encchat.ui.mine;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import logging.Logger;

public class DownloadProgressObserver extends OnNextDisposableObserver {
    private final AboutUs aboutUs;

    public DownloadProgressObserver(AboutUs aboutUs) {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onNext(Object o) {
        // Any item that is not an Integer throws ClassCastException here.
        Integer progress = (Integer) o;
        aboutUs.dialogState.badge = progress;
        aboutUs.dialogState.notifyPropertyChanged(50);
        String title = aboutUs.getString(R.string.download_percent,String.valueOf(progress))+"%";
        Logger.logInfo("xctag720??? title:%s ",title);
        aboutUs.dialogState.setHint(title);
        // Only exactly 100 counts as done; for example, 99 just updates the percent hint.
        if(progress==100){
            //下载完了
            aboutUs.dialogState.setHint(aboutUs.getString(R.string.click_to_install));
            aboutUs.binding.actionButton.setEnabled(true);

        }
    }
}
