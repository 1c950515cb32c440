package account.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.torrirex.encchat.fisecencchatjava.R;

import app.auth.BiometricAuthCallback;
import com.blankj.utilcode.util.StringUtils;
import app.util.AppUtils;

/**
 * Receives the decrypted login password from biometric login and replays the login with it.
 */
public class BiometricCallback implements BiometricAuthCallback {

    public final LoginFragment fragment;

    public BiometricCallback(LoginFragment fragment) {
      this.fragment = fragment;
    }

  @Override
  public void onSuccess(int type, String data, String identifier) {
      if (!AppUtils.isEmpty(data)) {
        // remember lets AutoFillPwdObserver submit exactly once. agreed makes LoginResultObserver
        // finish with biometrics kept. Empty data changes nothing.
        fragment.binding.model.loginPwd = data;
        fragment.binding.model.notifyPropertyChanged(96);
        fragment.binding.model.remember = true;
        fragment.binding.model.agreed = true;
        fragment.binding.phoneInput.binding.hintText.callOnClick();
      }
  }
  @Override
  public void onError(final int errorCode, CharSequence errString) {
    // Only codes 7 and -3 show the manual-password toast. All other errors are silent.
    if (errorCode == 7 || errorCode == -3) {
      ToastUtils.showShort(
          StringUtils.getString(
              R.string.biometric_failed_need_inputpwd_manual));
    }
  }
  }
