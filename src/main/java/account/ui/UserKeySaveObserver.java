package account.ui;

import app.ChatApplication;
import app.model.DownloadKeyModel;
import app.session.ViewFinder;
import app.session.ViewFinder.UserSession;
import app.util.AppUtils;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.ims.fisecapi.bean.UserSecurityKeyStore;
import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * 保存用户密钥包的观察者
 */
public class UserKeySaveObserver extends OnNextDisposableObserver {

    /**
     * Keeps the values entered for this save until the response arrives, then copies them into the
     * view model.
     */
    public final DownloadKeyFragment fragment;
    public final String loginPwd, protectPwd, smsCode;

    public UserKeySaveObserver(DownloadKeyFragment fragment,
                               String loginPwd, String protectPwd, String code) {

        this.fragment = fragment;
        this.loginPwd = loginPwd;
        this.protectPwd = protectPwd;
        this.smsCode = code;
    }

    @Override
    public void onNext(Object o) {

        CommonResponse res = (CommonResponse) o;
        // The download's loading popup closes on either outcome (it stayed over the login page).
        fragment.runAfterResume();
        // Order matters here. The model fields are set and notified first, then the model is
        // published to UserSession, then the key store is saved, and navigation to login comes
        // last.
        if (res.isSuccess()) {
            DownloadKeyModel model = fragment.binding.viewModel;
            model.loginPwd = this.loginPwd;
            model.notifyPropertyChanged(96);
            model.protectPwd = this.protectPwd;
            model.notifyPropertyChanged(135);
            model.smsCode = this.smsCode;
            model.notifyPropertyChanged(149);

            ViewFinder.downloadKeyModel = model;
            // sWeakPwdAtKeyDownload is true exactly when the login password fails
            // isStrongPassword. It is reset to false otherwise, so an earlier value never carries
            // over.
            if (!AppUtils.isStrongPassword(this.loginPwd)) {
                ChatApplication.sWeakPwdAtKeyDownload = true;
            } else {
                ChatApplication.sWeakPwdAtKeyDownload = false;
            }
            // The phone becomes the account first, so the key store below is the phone's.
            UserSession.current().deleteSession(ViewFinder.phone);
            UserSecurityKeyStore keyStore = UserSession.current().getKeyStore();
            // needProtectPwd is read from the model that was just updated.
            keyStore.setEnableProtectKey(model.needProtectPwd);
            UserSession.current().saveKeyStore(keyStore);
            fragment.postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_LOGIN));
        } else {
            fragment.showConfirmPopup(null, res.getErrmsg(), null, null);
        }
        dispose();
    }
}
