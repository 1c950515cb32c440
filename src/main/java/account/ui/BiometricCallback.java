package account.ui;

import androidx.biometric.BiometricPrompt;

import com.blankj.utilcode.util.ToastUtils;
import com.torrirex.encchat.fisecencchatjava.R;

import java.nio.charset.StandardCharsets;

import app.auth.BiometricAuthCallback;
import app.crypto.sm.SecKeyStore;
import app.session.ViewFinder;
import com.blankj.utilcode.util.StringUtils;
import app.util.AppUtils;

/**
 * Receives the decrypted login password from biometric login and replays the login with it and
 * the kept protect key.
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
        // The fingerprint opens the login password; the protect key is the one the login keeps,
        // sealed by the device key store, for the automatic login.
        String phone = ViewFinder.downloadKeyModel.phone;
        byte[] protectKey = new SecKeyStore(phone).decrypt(ViewFinder.userSession.getKeyStoreByPhone(phone).getmEncProtTmpKey());
        if (protectKey != null) {
          fragment.binding.model.protectPwd = new String(protectKey, StandardCharsets.UTF_8);
          fragment.binding.model.notifyPropertyChanged(135);
        }
        fragment.binding.model.remember = true;
        fragment.binding.model.agreed = true;
        fragment.binding.phoneInput.binding.hintText.callOnClick();
      }
  }
  @Override
  public void onError(final int errorCode, CharSequence errString) {
    // Only a lockout and -3 (decryption failed) show the manual-password toast. All other errors
    // are silent.
    if (errorCode == BiometricPrompt.ERROR_LOCKOUT || errorCode == -3) {
      ToastUtils.showShort(
          StringUtils.getString(
              R.string.biometric_failed_need_inputpwd_manual));
    }
  }
  }
