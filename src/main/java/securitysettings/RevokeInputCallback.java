/*
 * Receives the result of the input check that guards account revocation. Success shows a loading
 * popup and subscribes RevokeResponseObserver to checkServerStatus, with the work on an IO thread
 * and results on the main thread. An error only shows a message with duration 1500 and makes no
 * request.
 */
package securitysettings;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.mine.security.SecurityActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.auth.BiometricAuthCallback;
import app.ims.request.ImageLoader;
import app.session.ViewFinder;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

public class RevokeInputCallback implements BiometricAuthCallback {

    public final SecurityActivity activity;

    public RevokeInputCallback(SecurityActivity securityActivity) {
        this.activity = securityActivity;
    }

    @Override
    public void onSuccess(int i, String s, String s1) {
        activity.showLoadingPopup(activity.getString(R.string.in_request));
        //发送账号注销申请
        Disposable disposable = ViewFinder.userSession.checkServerStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new RevokeResponseObserver(activity));
        // Added to the activity's disposables so the subscription can be disposed together with
        // the others held there.
        activity.disposables.add(disposable);
    }

    @Override
    public void onError(int code, CharSequence errString) {
        // 13: the input was canceled by the user
        if (code == 13) {
            ImageLoader.getInstance().loadImage("因密保口令校验失败取消注销用户", null);
            activity.showMessage(null,
                    activity.getString(R.string.u_canceled_userrevoke),
                    1500);
        } else {
            // Every code other than 13, including a failed check, shows the protect-password error
            // text.
            activity.showMessage(null,
                    activity.getString(R.string.protectpwd_err),
                    1500);
        }
    }
}
