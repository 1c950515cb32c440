/*
 * Runs app updates for the activity held by ActivityDisposer. checkAcceptState fetches version
 * data for VersionCheckObserver, which may call showUpdateDialog. Choosing download calls
 * startDownload, which stores the URL, then starts and binds DownloadService. Once the service
 * binds, a ChatTask download runs: progress responses go to the session's downloadProgress stream,
 * and the final file path launches the package installer. forceUpdate, downloadUrl and
 * downloadBinder are shared across these steps, so the URL must be set before binding completes.
 */
package app.login;

import com.blankj.utilcode.util.ActivityUtils;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.foreground.DownloadService;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.ims.httprespbean.AppVersionResponseData;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.UUID;

import app.session.ViewFinder;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import app.ims.request.ChatTask;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import app.chat3.ActionCallbackDispatcher;
import logging.Logger;

/** 管理app升级相关事务, 包括检查版本信息，下载文件，安装 */
public class UpdateManager extends ActivityDisposer {

    /**
     * Set from the version info each time the dialog is shown. When true, the download shows a
     * blocking progress popup and installation exits the process.
     */
    public boolean forceUpdate = false;
    /**
     * Read by the connection when the service binds, so startDownload sets it before binding.
     */
    public String downloadUrl = null;
    /**
     * Non-null only between binding and disconnect or release; release checks it to decide whether
     * to unbind.
     */
    public DownloadService.DownloadBinder downloadBinder;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder serviceBinder) {
            // Bindings to any other service are ignored.
            if (name.getClassName().equals(DownloadService.class.getName())) {
                DownloadService service = (downloadBinder = (DownloadService.DownloadBinder) serviceBinder).getService();
                String url = downloadUrl;
                // The download runs on io with results on the main thread, and is added to
                // disposables so release cancels it.
                Disposable downloadDisposer = (Disposable) Observable.create(new ChatTask(url, service, 2))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new OnNextDisposableObserver() {

                            @Override
                            public void onError(Throwable ex) {
                                Activity curActivity = activity;
                                ((DialogActivity) curActivity).showConfirmPopup(curActivity.getString(R.string.download_failed), ex.getLocalizedMessage(), null, null);
                            }

                            @Override
                            public void onNext(Object o) {
                                CommonResponse<Object> resp = (CommonResponse<Object>) o;
                                if (resp.isSuccess()) {
                                    // Integer data is progress, String data is the path of the
                                    // finished file, and other data types are ignored.
                                    if (resp.getData() instanceof Integer) {
                                        int progress = (Integer) resp.getData();
                                        // Progress 0 is taken as the start of the download and
                                        // shows a toast.
                                        if(progress == 0) {
                                            Toast.makeText(activity, activity.getString(R.string.in_downloading), Toast.LENGTH_SHORT).show();
                                        }
                                        Logger.log("xctag720>>> 下载进度；%d ", progress);
                                        ViewFinder.UserSession.downloadProgress().onNext(progress);
                                    } else if (resp.getData() instanceof String) {
                                        // Pushes 100 so a forced-update progress popup shows
                                        // completion before the installer opens.
                                        ViewFinder.UserSession.downloadProgress().onNext(100);
                                        Service downloadService = downloadBinder.getService();
                                        File apkFile = new File((String) resp.getData());
                                        Intent installIntent = new Intent(Intent.ACTION_VIEW);
                                        // NEW_TASK lets the installer start from this context, and
                                        // the read grant lets it open the content URI.
                                        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        Logger.log("xctag523>>> packageName: %s", activity.getPackageName());
                                        // FileProvider resolves this authority against a provider
                                        // declared with the same name in the manifest.
                                        installIntent.setDataAndType(FileProvider.getUriForFile(activity, "com.torrirex.encchat.fisecencchatjava.provider",
                                                apkFile), "application/vnd.android.package-archive");
                                        activity.startActivity(installIntent);
                                        // The service was started as well as bound, so it is
                                        // stopped explicitly once the file is handed to the
                                        // installer.
                                        downloadService.stopSelf();
                                        if (forceUpdate) {
                                            // A forced update ends the process right after
                                            // launching the installer, so the unbind below is not
                                            // reached.
                                            System.exit(0);
                                        }
                                        
                                        try {
                                            activity.unbindService(serviceConnection);
                                        } catch (Exception ex) {
                                            // ignore
                                        }
                                    }
                                }
                            }
                        });
                disposables.add(downloadDisposer);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the binder on disconnect makes release skip the unbind.
            downloadBinder = null;
        }
    };
    

    public UpdateManager(CompositeDisposable disposables, Activity activity) {
        super(disposables, activity);
    }

    public static void showUpdateDialog(UpdateManager manager, AppVersionResponseData.VersionInfo versionInfo) {
        Logger.log("xctag520>>> versionCheck: %s", versionInfo.toString());
        // Only the exact string "1" marks the update as forced.
        manager.forceUpdate = versionInfo.getForceUpdate().equals("1");
        String message = manager.activity.getString(R.string.new_version_name) + ":" + versionInfo.getVersionName() + "\n" + manager.activity.getString(R.string.update_content) + ":" + versionInfo.getUpdateInfo();
        Activity topActivity = ActivityUtils.getTopActivity();
        // No dialog is shown while the account screen is on top, and the version info is dropped
        // in that case.
        if (!(topActivity instanceof AccountActivity))  {
            BaseActivity curActivity = topActivity instanceof BaseActivity ? ((BaseActivity) topActivity) : (BaseActivity) manager.activity;
            // The activity is marked as holding an exclusive popup before the dialog is shown.
            curActivity.hasExclusivePopup = Boolean.TRUE;
            curActivity.showConfirmDialog(
                    manager.activity.getString(R.string.new_version),
                    message,
                    new ActionItem(manager.activity.getString(R.string.download), new DownloadClickAction(manager, versionInfo)),
                    new ActionItem(manager.activity.getString(R.string.cancel), new ActionCallbackDispatcher(manager, 6)),
                    UUID.randomUUID().toString(),
                    false
            );
        }
}

    @Override
    public void release() {
        // Unbinds only while a binder is held and clears the download state; the parent release
        // then disposes every subscription, including a running download.
        if (downloadBinder != null) {
            try {
                activity.unbindService(serviceConnection);
            } catch (Exception ex) {
                // ignore it
            }
            downloadBinder = null;
            downloadUrl = null;
        }
        super.release();
    }

    /** Asks the server for the newest versions; VersionCheckObserver offers an update. */
    public void checkAcceptState() {
        // Adding the subscription to disposables lets release cancel a check that has not answered
        // yet.
        disposables.add(ViewFinder.UserSession.current().checkAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VersionCheckObserver(this)));
    }

    public void startDownload(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        // Starting before binding keeps the service alive after unbinding until it calls stopSelf,
        // which the install step does.
        Intent intent = new Intent(activity, DownloadService.class);
        activity.startService(intent);

        intent = new Intent(activity, DownloadService.class);
        activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
}
