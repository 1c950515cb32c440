/*
 * Runnable that opens a biometric prompt to decrypt a stored login key. It first checks that the
 * device can authenticate. It then loads the cipher and the secret key stored under the given
 * alias, and initialises the cipher for decryption with the stored IV. The cipher goes to the
 * prompt along with a BiometricResultForwarder, which receives the cipher text and IV. Every
 * failure path reports to the callback's onError, and in those cases no prompt is shown.
 */
package account.ui;

import androidx.fragment.app.FragmentActivity;

import com.torrirex.encchat.fisecencchatjava.R;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import app.auth.BiometricAuthCallback;
import app.auth.BiometricHelper;
import app.auth.BiometricResultForwarder;
import logging.Logger;
import com.blankj.utilcode.util.StringUtils;
import app.support.Base64Util;

public final class BiometricLoginTask implements Runnable {

    public final LoginHelper helper;
    public final BiometricHelper biometricHelper;
    public final String alias;
    public final String cipherText;
    public final String ivHexStr;
    public final BiometricAuthCallback callback;

    public BiometricLoginTask(LoginHelper helper, BiometricHelper biometricHelper, String alias,
                              String cipherText, String ivHexStr, BiometricAuthCallback callback)
    {
      this.helper        = helper;
      this.biometricHelper = biometricHelper;
      this.alias         = alias;
      this.cipherText    = cipherText;
      this.ivHexStr      = ivHexStr;
      this.callback      = callback;
    }

    @Override
    public final void run() {
      try {
        String title          = StringUtils.getString(R.string.biometric_login);
        String subtitle = StringUtils
            .getString(R.string.biometric_login_without_loginpwd);
        String negativeButton = StringUtils
            .getString(R.string.login_using_pwd);

        FragmentActivity activity = helper.fragment.getActivity();

        // Code 1 is used both here and in the catch below, so the callback cannot tell an
        // unsupported device from a failed key or cipher setup.
        if (!biometricHelper.canAuthenticate(activity)) {
          callback.onError(1, "生物识别校验失败");
        } else {
          Cipher cipher = biometricHelper.createCipher();
          SecretKey secretKey = biometricHelper.getSecretKey(alias);
          // A null IV is reported with code -1 and no prompt opens, because a decrypt-mode cipher
          // with an IvParameterSpec cannot be initialised without one.
          if (ivHexStr == null) {
            callback.onError(-1, "biometricDec need iv");
          } else {
            // The IV string is decoded as Base64, not hex, so the stored value must be Base64
            // text.
            byte[] ivbytes = Base64Util.decodeBase64(ivHexStr);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivbytes));

            biometricHelper.authenticate(activity, cipher, new BiometricResultForwarder(biometricHelper, callback, cipherText, ivHexStr),
                title, subtitle, negativeButton);

          }
        }
      } catch (Exception e) {
        // Exceptions from key lookup or cipher init are logged and reported to the callback,
        // so no prompt appears.
        Logger.error(e);
        callback.onError(1, "生物识别校验失败");
      }
    }
  }
