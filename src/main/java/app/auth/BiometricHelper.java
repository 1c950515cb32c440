package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.AuthenticatorUtils;
import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricViewModel;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.support.Base64Util;
import app.crypto.sm.SecKeyStore;
import app.session.ViewFinder.UserSession;

import com.torrirex.encchat.fisecencchatjava.R;

import content.BiometricExecutors;

import executors.HandlerExecutor;

import logging.Logger2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * 指纹工具类
 */
public class BiometricHelper {
    /**
     * executor and prompt are replaced on every authenticate call. failedAttempts is never reset
     * in this class, so after three failures in total, every later failure ends the prompt at
     * once.
     */
    public Executor executor;
    public BiometricPrompt prompt;
    /**
     * 认证失败次数.
     */
    public int failedAttempts = 0;

    /**
     * The int given to each constant is not stored, and ordinal() differs from it because there is
     * no value 2.
     */
    public enum OpenType {
        OPENTYPE_AUTOLOGIN_AUTHCHECK(0),//自动登录-指纹认证步骤
        OPENTYPE_OPEN_FROM_LOGIN(1),//从登录界面进入
        OPENTYPE_GETPWDKEY_FROM_ACCOUNTSECURITY(3),//账号安全界面获取密码key
        OPENTYPE_OPEN_BIOMETRIC_FROM_ACCOUNTSECURITY_STEP1(4),//账号安全界面开启指纹步骤1
        OPENTYPE_OPEN_BIOMETRIC_FROM_ACCOUNTSECURITY_STEP2(5),//账号安全界面开启指纹步骤2
        OPENTYPE_CLOSE_BIOMETRIC_FROM_ACCOUNTSECURITY(6),//账号安全界面关闭指纹
        OPENTYPE_CHANGE_KEY(7),
        OPENTYPE_AUTOLOGIN_OFFLINEMODE(8);//自动登录-离线模式

        OpenType(int value) {
        }
    }

    /**
     * Does nothing when no prompt has been built yet; otherwise it only logs if the fragment
     * cannot be found.
     */
    public static void cancelAuthentication(BiometricHelper helper) {
        BiometricPrompt prompt = helper.prompt;
        if (prompt != null) {
            FragmentManager fragmentManager = prompt.a;
            if (fragmentManager == null) {
                Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
            } else {
                BiometricFragment biometricFragment = (BiometricFragment) fragmentManager.I("androidx.biometric.BiometricFragment");
                if (biometricFragment == null) {
                    Log.e("BiometricPromptCompat", "Unable to cancel authentication. BiometricFragment not found.");
                } else {
                    biometricFragment.a(3);
                }
            }
        }
    }

    /**
     * True only when BiometricManager returns 0 for mask 15.
     */
    public boolean canAuthenticate(Context context) {
        BiometricManager biometricMgr = new BiometricManager(new BiometricManager.c(context));
        return biometricMgr.a(15) == 0;
    }

    /**
     * 用新生成的指纹绑定密钥加密 plainText
     */
    public void encryptWithBiometric(
            final FragmentActivity activity,
            final String plainText,
            final BiometricAuthCallback callback,
            final String title,
            final String summary,
            final String confirmText,
            final boolean saveAsCredential,
            String keyID
    ) throws Exception {
        // Without biometrics, the callback goes to the password-input screen, and no key is
        // generated.
        if (!canAuthenticate(activity)) {
            postCallback(activity, callback);
            return;
        }

        final Cipher cipher = createCipher();

        Log.d("TAG0531", "biometricWithEnc: keyId是啥？ "+keyID);
        // One key per keyID. A null keyID uses the shared default alias, the same rule
        // getSecretKey applies.
        String keyAlias = "KEY_BIOMETRIC_FECHAT_" + keyID;
        if (keyID == null) {
            keyAlias = "KEY_BIOMETRIC_TORRIREX_ESMS";
        }
        // Each use of the key needs a biometric authentication, and newly enrolled biometrics
        // invalidate it.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true);
        // setUserConfirmationRequired exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setUserConfirmationRequired(false);
        }
        KeyGenParameterSpec keyGenParameterSpec = builder.build();

        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(keyGenParameterSpec);
        keyGenerator.generateKey();

        // The key is read back from the keystore by the same keyID rule that set the alias above.
        SecretKey keyAes = getSecretKey(keyID);
        // Encrypt mode without an IV lets the cipher create a random IV. That IV is read after
        // authentication.
        cipher.init(Cipher.ENCRYPT_MODE, keyAes);

        authenticate(activity, cipher, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // The IV has to be stored with the ciphertext, because decryption needs the same
                // IV.
                String iv = Base64Util.encodeBase64(result.a.b.getIV());
                String cipherText = null;
                try {
                    cipherText = Base64Util.encodeBase64(result.a.b.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    Logger2.error(e);
                    callback.onError(-2, "enc cipher calc failed. " + e.getLocalizedMessage());
                }
                /* 保存密文和 IV */
                UserSession.saveBiometricData(cipherText, iv);

                /* 加密保存用户密码 */
                String encKey = UserSession.getEncKey();
                SecKeyStore sec = new SecKeyStore(encKey);
                Logger2.debug("xctag530>>> onAuthSucceed");
                // The plaintext is also encrypted with SecKeyStore under the session encKey and
                // saved on its own.
                byte[] userPwd = plainText.getBytes(StandardCharsets.UTF_8);
                String encUserPwd = sec.encrypt(userPwd);
                UserSession.saveEncryptedPassword(encUserPwd);

                if (saveAsCredential) {
                    UserSession.saveCredential(cipherText, iv);
                }

                // opType 1 marks a newly encrypted item.
                callback.onSuccess(1, cipherText, iv);
            }
        }, title, summary, confirmText);
    }

    /**
     * Decrypt api
     */
    public void decryptWithBiometric(
            final FragmentActivity activity,
            final String encryptedData,
            final String iv,
            final BiometricAuthCallback callback,
            final String title,
            final String summary,
            final String confirmText
    ) throws Exception {
        if (!canAuthenticate(activity)) {
            postCallback(activity, callback);
            return;
        }

        final Cipher cipher = createCipher();
        // The key is looked up by the current user's phone. If no alias exists for it, the default
        // key is used.
        final SecretKey key = getSecretKey(UserSession.getCurrentUser().getPhone());

        // A null IV is reported through onError before any prompt is shown.
        if (iv == null) {
            callback.onError(-1, "biometricDec need iv");
            return;
        }

        final byte[] iv2 = Base64Util.decodeBase64(iv);
        IvParameterSpec iv3 = new IvParameterSpec(iv2);
        // CBC decryption needs the IV that encryption produced.
        cipher.init(Cipher.DECRYPT_MODE, key, iv3);

        authenticate(activity, cipher, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // With no confirmText, errors go to onError. With custom confirmText, the user is
                // sent to the password-input screen.
                if (confirmText == null) {
                    callback.onError(errorCode, errString);
                } else {
                    postCallback(activity, callback);
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                try {
                    String decData = new String(result.a.b.doFinal(Base64Util.decodeBase64(encryptedData)));
                    callback.onSuccess(0, decData, iv);
                } catch (Exception e) {
                    Logger2.error(e);
                    callback.onError(-3, "dec cipher calc failed. " + e.getLocalizedMessage());
                }
            }

            // Single failed attempts are counted in authenticate, not here.
            @Override
            public void onAuthenticationFailed() {
            }
        }, title, summary, confirmText);
    }

    /**
     * Builds a new prompt on the main executor, checks the prompt text, and shows it with the
     * cipher as CryptoObject. Throws IllegalArgumentException when the title or negative text is
     * empty.
     */
    public final void authenticate(
            final FragmentActivity activity,
            final Cipher cipher,
            final BiometricPrompt.AuthenticationCallback callback,
            final String title,
            final String summary,
            final String confirmText
    ) {
        Executor mainExecutor;
        // getMainExecutor is available only from API 28. Older versions wrap the main looper in a
        // Handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mainExecutor = BiometricExecutors.Api28.getMainExecutor(activity);
        } else {
            mainExecutor = new HandlerExecutor(new Handler(activity.getMainLooper()));
        }
        executor = mainExecutor;

        // 失败次数达到 3 次时报错并取消认证
        prompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // The caller is notified first, then the prompt is cancelled.
                callback.onAuthenticationError(errorCode, errString);
                cancelAuthentication(BiometricHelper.this);
            }

            @Override
            public void onAuthenticationFailed() {
                failedAttempts++;
                if (failedAttempts >= 3) {
                    callback.onAuthenticationError(7, "reAuth failed too many times");
                    cancelAuthentication(BiometricHelper.this);
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onAuthenticationSucceeded(result);
            }
        });

        // A null confirmText means the default cancel label is used.
        String negativeText2 = confirmText != null ? confirmText : activity.getString(R.string.cancel);
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        if (!AuthenticatorUtils.c(0)) {
            throw new IllegalArgumentException("Authenticator combination is unsupported on API " + Build.VERSION.SDK_INT + ": " + String.valueOf(0));
        }

        if (TextUtils.isEmpty(negativeText2)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }

        // The authenticator value 0 here matches the AuthenticatorUtils check above.
        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo(
                title, summary, /*subtitle*/null, negativeText2, true, false, 0
        );
        final BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);

        BiometricPrompt self = this.prompt;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && AuthenticatorUtils.b(15)) {
            throw new IllegalArgumentException("Crypto-based authentication is not supported for device credential prior to API 30.");
        }

        FragmentManager fragmentManager = self.a;
        if (fragmentManager == null) {
            Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
        } else {
            // When this branch only logs, no callback fires, so the caller gets no result.
            if (fragmentManager.T()) {
                Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
            } else {
                BiometricFragment biometricFragment = (BiometricFragment) self.a
                        .I("androidx.biometric.BiometricFragment");
                launchPrompt(fragmentManager, promptInfo, cryptoObject, biometricFragment);
            }
        }
    }

    /**
     * The transformation must match the key spec: AES, CBC, PKCS7.
     */
    public final Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
    }

    /**
     * load(null) is required before AndroidKeyStore can be read. A null keyID or an unknown alias
     * falls back to the default alias, and getKey returns null if that key was never generated.
     */
    public final SecretKey getSecretKey(String keyID) throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException, UnrecoverableKeyException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        String keyAlias = "KEY_BIOMETRIC_FECHAT_" + keyID;
        if (keyID != null && keyStore.containsAlias(keyAlias)) {
            Log.d("TAG0531", "getSecretKey: 获取keyalias>>>>" +keyAlias);
            return (SecretKey) keyStore.getKey(keyAlias, null);
        } else {
            Log.d("TAG0531", "getSecretKey: 获取默认>>>>");
            return (SecretKey) keyStore.getKey("KEY_BIOMETRIC_TORRIREX_ESMS", null);
        }
    }

    /**
     * Runs on the UI thread. The callback is handed to the password-input screen, not invoked
     * here.
     */
    public void postCallback(final Activity activity, final BiometricAuthCallback callback) {
        activity.runOnUiThread(new DispatchRunnable(activity, callback, 0));
    }

    /* 必要时添加 BiometricFragment，然后显示指纹提示框 */
    private void launchPrompt(FragmentManager fm, BiometricPrompt.PromptInfo displayInfo, BiometricPrompt.CryptoObject cryptoObject, BiometricFragment fragment) {
        // The fragment is added under the same tag that authenticate and cancelAuthentication look
        // up, so later calls find this instance.
        BiometricFragment fragment2 = fragment;
        boolean needToCreate = fragment == null;
        if (needToCreate) {
            fragment2 = new BiometricFragment();
            BackStackRecord transaction = new BackStackRecord(fm);
            transaction.f(0, fragment2, "androidx.biometric.BiometricFragment", 1);
            transaction.d();
            fm.C(true);
            fm.J();
        }
        FragmentActivity hostActivity = fragment2.getActivity();
        if (hostActivity == null) {
            Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
        } else {
            // Prompt info and crypto object are set before any of the show paths below.
            BiometricViewModel params = fragment2.b_3;
            params.f = displayInfo;
            params.g = cryptoObject;
            if (fragment2.g()) {
                fragment2.b_3.k = fragment2.getString(R.string.confirm_device_credential_password);
            } else {
                fragment2.b_3.k = null;
            }
            if (fragment2.g() && new BiometricManager(new BiometricManager.c(hostActivity)).a(255) != 0) {
                fragment2.b_3.n = true;
                fragment2.k();
            } else if (fragment2.b_3.p) {
                fragment2.a.postDelayed(new BiometricFragment.g_2(fragment2), 600L);
            } else {
                fragment2.s();
            }
        }
    }
}
