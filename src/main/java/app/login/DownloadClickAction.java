package app.login;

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

            Activity topActivity = com.blankj.utilcode.util.a_2.a();
            BaseActivity curActivity = topActivity instanceof BaseActivity ? (BaseActivity) topActivity : (BaseActivity) manager.activity;
            ProgressPopupView progressView = new ProgressPopupView(curActivity);
            hb.e config = new hb.e();
            config.a = config.b = Boolean.FALSE;
            progressView.a = config;
            progressView.t();

            ViewFinder.UserSession.downloadProgress().subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new ProgressObserver(manager, progressView));
        }
        return null;
    }
}
