/*
 * Compares the installed version code with the online beta and release codes, each treated as 0
 * when missing. It offers the beta to listed test accounts when the beta is the newest, and
 * otherwise offers the release when it is newer than the installed version.
 */
package app.login;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.ui.common.VersionUtils;
import com.torrirex.ims.fisecapi.bean.UserKeyStoreBean;
import com.torrirex.ims.httprespbean.AppVersionResponseData;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import app.session.ViewFinder;
import logging.Logger;

public class VersionCheckObserver extends OnNextDisposableObserver<Object> {

    public final UpdateManager manager;

    public VersionCheckObserver(UpdateManager updateManager) {
        manager = updateManager;
    }

    @Override
    public void onNext(Object o) {
        CommonResponse<AppVersionResponseData> response = (CommonResponse<AppVersionResponseData>) o;
        // A failed check is logged and ends this observer; the success path leaves it subscribed.
        if (!response.isSuccess()) {
            Logger.log("xctag520>>> checkAppVer err， %s", response.getErrmsg());
            dispose();
            return;
        }

        AppVersionResponseData versionOnlineData = response.getData();

        int versionBetaOnline = Optional.ofNullable(versionOnlineData.getBeta()).map(AppVersionResponseData.VersionInfo::getVersionCode).orElse(0);
        int versionReleaseOnline = Optional.ofNullable(versionOnlineData.getRelease()).map(AppVersionResponseData.VersionInfo::getVersionCode).orElse(0);
        // Missing package info gives 0, so any published version counts as newer.
        int versionNow = Optional.ofNullable(VersionUtils.getPackageInfo(manager.activity)).map(info -> info.versionCode).orElse(0);

        Logger.log("xctag520> versionNow： %d, versionOnline: %d, %d", versionNow, versionBetaOnline, versionReleaseOnline);
        if (versionNow < versionBetaOnline || versionNow < versionReleaseOnline) {
            String betaTestPhoneList = Optional.ofNullable(versionOnlineData.getBeta()).map(AppVersionResponseData.VersionInfo::getTestAccount).orElse(null);
            List<String> betaAccountList = new ArrayList<>();
            if (betaTestPhoneList != null) {
                // Splits only on commas with no trimming, so a list like "a, b" yields " b", which
                // will not match a phone number.
                betaAccountList = Arrays.asList(betaTestPhoneList.split(","));
            }
            UserKeyStoreBean curUserBean = ViewFinder.UserSession.current().getUserKeyStore(manager.activity);

            // For example, installed 10, beta 12, release 11: a listed phone gets the beta, and
            // any other user gets release 11. With beta 12 and release 13, everyone gets the
            // release. With installed 11, beta 12 and release 11, an unlisted user gets no dialog.
            if (curUserBean != null && versionBetaOnline >= versionReleaseOnline && versionNow < versionBetaOnline && betaAccountList.contains(curUserBean.getPlainPhone())) {

                UpdateManager.showUpdateDialog(manager, versionOnlineData.getBeta());

            } else if (versionNow < versionReleaseOnline) {
                UpdateManager.showUpdateDialog(manager, versionOnlineData.getRelease());
            }
        }
    }
}
