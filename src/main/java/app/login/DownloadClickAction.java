/*
 * Runs when the user picks the download button of the update dialog. It asks the UpdateManager to
 * start the download. When the update is forced, it also shows a progress popup that back press
 * and outside touches cannot close, and feeds that popup from the session's download progress
 * stream through a ProgressObserver.
 */
package app.login;

import com.lxj.xpopup.core.PopupInfo;

import com.blankj.utilcode.util.ActivityUtils;

import android.app.Activity;

import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.encchat.ui.common.ProgressPopupView;
import com.torrirex.ims.httprespbean.AppVersionResponseData;

import app.session.ViewFinder;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DownloadClickAction implements ActionItem.ActionCallback{
    public final UpdateManager manager;
    public final AppVersionResponseData.VersionInfo versionInfo;

    public DownloadClickAction(UpdateManager updateManager, AppVersionResponseData.VersionInfo versionInfo) {
        manager = updateManager;
        this.versionInfo = versionInfo;
    }

    @Override
    public Object invoke(){
        manager.startDownload(versionInfo.getDownloadUrl());
        if (manager.forceUpdate) {

            Activity topActivity = ActivityUtils.getTopActivity();
            // Prefers the topmost activity when it is a BaseActivity and otherwise falls back to
            // the manager's activity, which this cast assumes is also a BaseActivity.
            BaseActivity curActivity = topActivity instanceof BaseActivity ? (BaseActivity) topActivity : (BaseActivity) manager.activity;
            ProgressPopupView progressView = new ProgressPopupView(curActivity);
            PopupInfo config = new PopupInfo();
            // Both flags are set to FALSE in one chained assignment, so the only way out of the
            // popup is the forced update finishing.
            config.isDismissOnBackPressed = config.isDismissOnTouchOutside = Boolean.FALSE;
            progressView.popupInfo = config;
            progressView.show();

            ViewFinder.UserSession.downloadProgress().subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ProgressObserver(manager, progressView));
        }
        return null;
    }
}
