/*
 * Reports the outcome of biometric input during a protect-password change. It posts a
 * LocalBioOrPropwdInputEvent tagged OPENTYPE_CHANGE_KEY to the default EventBus, with code 0 on
 * success or the given error code on failure.
 */
package securitysettings;

import com.torrirex.encchat.event.LocalBioOrPropwdInputEvent;

import app.auth.BiometricAuthCallback;
import app.auth.BiometricHelper;
import app.session.ViewFinder;
import org.greenrobot.eventbus.EventBus;

public class PwdInputCallback  implements BiometricAuthCallback {

    public PwdInputCallback(ChangePwdObserver changePwdObserver) {

    }

    @Override
    public void onSuccess(int i, String s, String protectPwd) {
        EventBus.getDefault().post(new LocalBioOrPropwdInputEvent()
                .setCode(0)
                .setOpenTypeEnum(BiometricHelper.OpenType.OPENTYPE_CHANGE_KEY));
    }

    @Override
    public void onError(int code, CharSequence errString) {
        // On error the session's biometric state is cleared before the event is posted. Success
        // leaves that state untouched and does not read the protectPwd argument.
        ViewFinder.UserSession.clearBiometricState();
        EventBus.getDefault().post(new LocalBioOrPropwdInputEvent()
                .setCode(code)
                .setOpenTypeEnum(BiometricHelper.OpenType.OPENTYPE_CHANGE_KEY));
    }
}
