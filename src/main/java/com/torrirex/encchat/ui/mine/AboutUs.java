/*
 * Shows the app's name, current version and update status. onCreate binds a SettingItem to the
 * layout and fills in the version summary and the app label as the title. It then asks the session
 * for the latest version info on the io scheduler and compares it on the main thread against the
 * installed version code. The outcome, plus any update text and download URL, is written into
 * dialogState, and DownloadProgressObserver later writes download progress into the same object
 * and binding. The action button and the actions layout both get click handlers with code 11.
 */
package com.torrirex.encchat.ui.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import androidx.databinding.DataBindingUtil;

import app.call.ViewClickListener;
import app.chat3.BindingViewModel;
import app.databinding.ItemDetailBinding;
import app.settings.controller.SettingItem;
import app.ui.click.ActionClickDispatcher;

import app.session.ViewFinder;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.encchat.ui.common.VersionUtils;
import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.httprespbean.AppVersionResponseData;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import logging.Logger;

public class AboutUs extends DialogActivity {
    public static final int DEFAULT_VALUE = 0;
    public ItemDetailBinding binding;
    /**
     * This field is shared with DownloadProgressObserver, which writes the badge and hint into it.
     */
    public SettingItem dialogState;
    public int lastAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ItemDetailBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_about_us, null, false);
        // Assigning inside the call means the field and the bound article are the same object.
        binding.setArticle(dialogState = new SettingItem());

        setContentView(binding.getRoot());
        // The title bar shows a single space; the app name is shown through dialogState.title
        // instead.
        setupTitleBar(false,true," ",0);
        Pair versionPair = VersionUtils.getVersion(this);
        // The second element of the pair is what gets displayed; the first is compared as an int
        // further down.
        dialogState.summary = getString(R.string.current_version,versionPair.second);
        // Direct field writes such as summary, title, iconUrl, tip and badge are each followed by
        // an explicit notifyPropertyChanged so the bound views refresh.
        dialogState.notifyPropertyChanged(13);
        String title;
        try {
            // API 33 and later take PackageInfoFlags; older releases use the int-flags overload.
            PackageInfo info = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                    getPackageManager().getPackageInfo(getPackageName(), PackageManager.PackageInfoFlags.of(0)) :
                    getPackageManager().getPackageInfo(getPackageName(), 0);
            title = getString(info.applicationInfo.labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup of its own package fails, the title is set to null.
            Logger.logError(e);
            title = null;
        }
        dialogState.title = title;
        dialogState.notifyPropertyChanged(12);

        dialogState.setHint(getString(R.string.download_newer_version));

        Disposable disposable = ViewFinder.userSession.checkAppVersion()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver<CommonResponse>() {
                    @Override
                    public void onNext(CommonResponse commonResponse) {
                        // On an error response the message is logged and the observer disposes
                        // itself, leaving the value and hint unchanged.
                        if (!commonResponse.isSuccess()) {
                            Logger.logInfo("xctag520>>> checkAppVer err， %s", commonResponse.getErrmsg());
                            this.dispose();
                            return;
                        }
                        AppVersionResponseData appVersion = (AppVersionResponseData) commonResponse.getData();
                        // A missing beta or release channel counts as version code 0, so it can
                        // never look newer than the installed build.
                        int versionOnlineBeta = Optional.ofNullable(appVersion.getBeta()).map(AppVersionResponseData.VersionInfo::getVersionCode).orElse(0);
                        int versionOnlineRelease = Optional.ofNullable(appVersion.getRelease()).map(AppVersionResponseData.VersionInfo::getVersionCode).orElse(0);
                        // The version pair is read again here; a null pair gives 0.
                        int versionNow = Optional.ofNullable(VersionUtils.getVersion(AboutUs.this)).map(pair -> pair.first).orElse(0);
                        Logger.logInfo("xctag520> versionNow： %d, versionOnline: %d, %d",versionNow,versionOnlineBeta,versionOnlineRelease);

                        // The app counts as up to date only when it is behind neither channel. For
                        // example, now=15, beta=0, release=15 gives already_new_version.
                        if (versionNow >= versionOnlineBeta&&versionNow>=versionOnlineRelease) {
                            dialogState.setValue(getString(R.string.already_new_version));
                        } else {
                            // The test accounts come as a comma-separated string; with no beta
                            // channel or no accounts the list stays empty, so the beta branch
                            // cannot match.
                            String betaPhones = Optional.ofNullable(appVersion.getBeta()).map(AppVersionResponseData.VersionInfo::getTestAccount).orElse(null);
                            List<String> listStr = new ArrayList<>();
                            if (betaPhones != null) {
                                String[] betaPhonesArr = betaPhones.split(",");
                                listStr = Arrays.asList(betaPhonesArr);
                            }
                            UserKeyStoreBean keyStoreBean = ViewFinder.userSession.getUserKeyStore(AboutUs.this);
                            // The beta is offered only when a key store exists, the beta is not
                            // older than the release, the install is behind the beta, and the
                            // user's phone is listed. For example, now=12, beta=16, release=15
                            // with a listed phone offers 16; an unlisted phone falls through and
                            // gets 15.
                            if (keyStoreBean != null && versionOnlineBeta >= versionOnlineRelease && versionNow < versionOnlineBeta && listStr.contains(keyStoreBean.getPlainPhone())) {
                                dialogState.setValue(getString(R.string.found_new_version,appVersion.getBeta().getVersionName()));
                                // iconUrl carries the update text and tip the download URL; each
                                // is notified separately.
                                dialogState.iconUrl = getString(R.string.update_content)+":"+appVersion.getBeta().getUpdateInfo();
                                dialogState.notifyPropertyChanged(165);
                                dialogState.tip = appVersion.getBeta().getDownloadUrl();
                                dialogState.notifyPropertyChanged(53);

                            } else {
                                // When the install is behind only the beta and the user is not a
                                // tester, nothing is set. For example, now=15, beta=16, release=15
                                // leaves the value untouched.
                                if (versionNow < versionOnlineRelease) {
                                    dialogState.setValue(getString(R.string.found_new_version,appVersion.getRelease().getVersionName()));
                                    dialogState.iconUrl = getString(R.string.update_content)+":"+appVersion.getRelease().getUpdateInfo();
                                    dialogState.notifyPropertyChanged(165);
                                    dialogState.tip = appVersion.getRelease().getDownloadUrl();
                                    dialogState.notifyPropertyChanged(53);
                                }
                            }
                        }
                    }
                });
        // These are the activity's own disposables, since getReleasable returns no presenter here.
        disposables.add(disposable);
        binding.actionButton.setOnClickListener(new ActionClickDispatcher(this, 11));
        binding.actionsLayout.setOnClickListener(new ViewClickListener(this, 11));
    }

    @Override
    public BindingViewModel getReleasable() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        int statusBarHeight =getStatusBarHeight(this);
        applyStatusBarPadding(binding.getRoot(),statusBarHeight);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }
}
