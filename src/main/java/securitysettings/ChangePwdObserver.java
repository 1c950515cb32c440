/*
 * Handles the server's reply to a protect-password change made in ChangePwdActivity. On success it
 * either passes the new protect password to the login helper's biometric input or shows a
 * confirmation popup. On failure it shows the server's error message. Both branches dispose the
 * observer, so only the first reply is handled.
 */
package securitysettings;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.mine.security.ChangePwdActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.chat3.DialogActionCallback;
import app.ims.request.ImageLoader;
import app.session.ViewFinder;

public class ChangePwdObserver extends OnNextDisposableObserver {

    public final ChangePwdActivity activity;
    /**
     * The new protect password. It is read only when it is handed to the biometric input after a
     * successful reply.
     */
    public final String protectPwd;

    public ChangePwdObserver(ChangePwdActivity changePwdActivity, String protectPwd) {
        super();
        this.activity = changePwdActivity;
        this.protectPwd = protectPwd;
    }

    @Override
    public void onNext(Object response) {
        // Assumes the request emits CommonResponse; any other type throws ClassCastException here.
        CommonResponse commonResponse = (CommonResponse) response;
        if (commonResponse.isSuccess()) {
            ImageLoader.getInstance().loadImage("修改密保口令", null);
            // Biometrics must be both supported and enabled. Only then is the new protect password
            // sealed again (as the biometric data, not the login credential), and PwdInputCallback
            // posts the outcome as an event.
            if (activity.loginHelper.checkBioSupport(activity)
                    && ViewFinder.UserSession.isBiometricLoginEnabled()) {
                activity.loginHelper.startBioInput(activity,
                        protectPwd,
                        activity.getString(R.string.biometric_auth),
                        activity.getString(R.string.biometric_using_your_biometric_credential),
                        null,
                        new PwdInputCallback(this),
                        false,
                        activity.presenter.model.label);
            } else {
                // Without biometric resealing, the flow ends with a confirm popup whose button
                // runs DialogActionCallback with this observer and 7.
                activity.showConfirmPopup(null,
                        activity.getString(R.string.protect_pwd_has_changed),
                        new ActionItem(activity.getString(R.string.confirm), new DialogActionCallback(this, 7)), null
                        );
            }
        } else {
            // The server's error message is passed both to ImageLoader and to the popup text.
            ImageLoader.getInstance().loadImage("修改密保口令失败!", commonResponse.getErrmsg());
            activity.showConfirmPopup(null, commonResponse.getErrmsg(), null, null);
        }
        // Ends the subscription after this single reply, whichever branch ran.
        dispose();
    }
}
