/*
 * Wraps the androidx BiometricPrompt around an AES/CBC/PKCS7 cipher whose key lives in the Android
 * keystore and can only be used after a strong biometric check. encryptWithBiometric generates a
 * fresh key, encrypts the given text once the user authenticates, and stores the Base64 ciphertext
 * and IV in UserSession. decryptWithBiometric reverses this from a stored ciphertext and IV. Both
 * first call canAuthenticate; when strong biometrics are unavailable they hand the callback to the
 * password input screen through postCallback instead. Both run the prompt through authenticate,
 * which stores the prompt, executor and failure count in instance fields, so each new call
 * replaces the prompt that cancelAuthentication would cancel.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Log;

import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.support.Base64Util;
import app.crypto.sm.SecKeyStore;
import app.session.ViewFinder.UserSession;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.core.content.ContextCompat;

import androidx.core.os.ExecutorCompat;

import logging.Logger;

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
     * executor and prompt are replaced, and failedAttempts is reset, on every authenticate call,
     * so the third failure within one prompt ends that prompt.
     */
    public Executor executor;
    public BiometricPrompt prompt;
    /**
     * 认证失败次数.
     */
    public int failedAttempts = 0;

    /**
     * Entry points that open the biometric flow, as the inline comments name them; the values run
     * 0, 1, then 3 to 8.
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
     * Static, so callers that hold only the helper can stop the prompt; it does nothing until
     * authenticate has created one.
     */
    public static void cancelAuthentication(BiometricHelper helper) {
        BiometricPrompt prompt = helper.prompt;
        if (prompt != null) {
            prompt.cancelAuthentication();
        }
    }

    /**
     * True only when BiometricManager reports success for strong (class 3) biometrics.
     */
    public boolean canAuthenticate(Context context) {
        BiometricManager biometricMgr = BiometricManager.from(context);
        return biometricMgr.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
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
        // Without usable strong biometrics no key is generated, and the caller's callback goes to
        // the password input screen; the method returns before any keystore work.
        if (!canAuthenticate(activity)) {
            postCallback(activity, callback);
            return;
        }

        final Cipher cipher = createCipher();

        Log.d("TAG0531", "biometricWithEnc: keyId是啥？ "+keyID);
        // Each key ID gets its own alias, e.g. keyID "abc" gives the prefix followed by "abc"; a
        // null keyID uses the fixed default alias, which getSecretKey also returns for null.
        String keyAlias = "KEY_BIOMETRIC_FECHAT_" + keyID;
        if (keyID == null) {
            keyAlias = "KEY_BIOMETRIC_TORRIREX_ESMS";
        }
        // The key serves both directions with CBC and PKCS7 to match createCipher, and each use
        // needs a biometric authentication. Enrolling a new biometric invalidates the key, so data
        // already stored under it can no longer be decrypted.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setUserAuthenticationRequired(true)
                .setInvalidatedByBiometricEnrollment(true);
        // User confirmation can only be configured from API 28 (P) on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setUserConfirmationRequired(false);
        }
        KeyGenParameterSpec keyGenParameterSpec = builder.build();

        KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(keyGenParameterSpec);
        // Generating under an existing alias replaces the old key, so data encrypted earlier for
        // this ID cannot be decrypted with the new one.
        keyGenerator.generateKey();

        // Reads the key back under the same alias rule; getSecretKey uses the per-ID alias when it
        // exists, which it now does for any non-null keyID.
        SecretKey keyAes = getSecretKey(keyID);
        // Initialising for encryption makes the cipher choose a random IV now; doFinal is called
        // only in the success callback, after the prompt has unlocked the cipher through the
        // CryptoObject.
        cipher.init(Cipher.ENCRYPT_MODE, keyAes);

        authenticate(activity, cipher, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onError(errorCode, errString);
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                // The IV chosen at init is read back from the authenticated cipher. A 16-byte AES
                // IV becomes a 24-character Base64 string, and it must be stored with the
                // ciphertext for decryptWithBiometric.
                String iv = Base64Util.encodeBase64(result.getCryptoObject().getCipher().getIV());
                String cipherText = null;
                try {
                    cipherText = Base64Util.encodeBase64(result.getCryptoObject().getCipher().doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    Logger.error(e);
                    // -2 marks an encryption failure after a successful authentication, distinct
                    // from the prompt's own error codes; nothing is saved in this case.
                    callback.onError(-2, "enc cipher calc failed. " + e.getLocalizedMessage());
                    return;
                }
                // A credential (saveAsCredential) is the login password, which the login page's
                // fingerprint fills in. Anything else is the protect key: the biometric data the
                // start's fingerprint check opens, also kept (sealed by SecKeyStore) for the
                // automatic login.
                if (!saveAsCredential) {
                    /* 保存密文和 IV */
                    UserSession.saveBiometricData(cipherText, iv);

                    /* 加密保存用户密码 */
                    String encKey = UserSession.getEncKey();
                    // This second copy is sealed by SecKeyStore with the session's encKey rather
                    // than with the biometric key.
                    SecKeyStore sec = new SecKeyStore(encKey);
                    Logger.debug("xctag530>>> onAuthSucceed");
                    byte[] userPwd = plainText.getBytes(StandardCharsets.UTF_8);
                    String encUserPwd = sec.encrypt(userPwd);
                    UserSession.setEncryptedPassword(encUserPwd);
                } else {
                    UserSession.saveCredential(cipherText, iv);
                }

                // opType 1 marks a newly encrypted item; the caller receives the same Base64
                // ciphertext and IV that were just saved.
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
        // The key is looked up by the logged-in user's phone number, so it matches only a key
        // generated with that number as keyID; otherwise getSecretKey falls back to the default
        // alias. This runs before the IV check, so keystore errors are thrown even when iv is
        // null.
        final SecretKey key = getSecretKey(UserSession.getLoginData().getPhone());

        // A missing IV is reported at once with code -1 and no prompt is shown, since CBC
        // decryption cannot start without it.
        if (iv == null) {
            callback.onError(-1, "biometricDec need iv");
            return;
        }

        final byte[] ivBytes = Base64Util.decodeBase64(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
        cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);

        authenticate(activity, cipher, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // With no custom negative button text, the error goes back to the caller. When one
                // is set, any error, including a press on that button, sends the user to the
                // password input screen instead.
                if (confirmText == null) {
                    callback.onError(errorCode, errString);
                } else {
                    postCallback(activity, callback);
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                try {
                    // Decoded with the platform default charset, which on Android is UTF-8 and so
                    // matches the encoding used when encrypting.
                    String decData = new String(result.getCryptoObject().getCipher().doFinal(Base64Util.decodeBase64(encryptedData)));
                    callback.onSuccess(0, decData, iv);
                } catch (Exception e) {
                    Logger.error(e);
                    // -3 marks a decryption failure, such as a padding error from a wrong IV,
                    // wrong ciphertext or replaced key.
                    callback.onError(-3, "dec cipher calc failed. " + e.getLocalizedMessage());
                }
            }

            // Single failed matches are ignored here; authenticate counts them and turns the third
            // into an error.
            @Override
            public void onAuthenticationFailed() {
            }
        }, title, summary, confirmText);
    }

    public final void authenticate(
            final FragmentActivity activity,
            final Cipher cipher,
            final BiometricPrompt.AuthenticationCallback callback,
            final String title,
            final String summary,
            final String confirmText
    ) {
        // Callbacks run on the main thread: before API 28 through a Handler on the main looper,
        // from 28 on through the context's main executor.
        Executor mainExecutor;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mainExecutor = ContextCompat.getMainExecutor(activity);
        } else {
            mainExecutor = ExecutorCompat.create(new Handler(activity.getMainLooper()));
        }
        executor = mainExecutor;
        failedAttempts = 0;

        // 失败次数达到 3 次时报错并取消认证
        prompt = new BiometricPrompt(activity, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // The caller is told first, then the current prompt is cancelled.
                callback.onAuthenticationError(errorCode, errString);
                cancelAuthentication(BiometricHelper.this);
            }

            @Override
            public void onAuthenticationFailed() {
                failedAttempts++;
                // The caller sees the third failure as ERROR_LOCKOUT with a fixed message; the
                // first and second failures are silent.
                if (failedAttempts >= 3) {
                    callback.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "reAuth failed too many times");
                    cancelAuthentication(BiometricHelper.this);
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onAuthenticationSucceeded(result);
            }
        });

        // The negative button falls back to the app's cancel string. PromptInfo.Builder rejects an
        // empty title or empty negative text, and the checks below throw first with a clearer
        // message.
        String negativeText = confirmText != null ? confirmText : activity.getString(R.string.cancel);
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        if (TextUtils.isEmpty(negativeText)) {
            throw new IllegalArgumentException("Negative text must be set and non-empty.");
        }

        final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(title).setSubtitle(summary).setNegativeButtonText(negativeText).build();
        // Wrapping the cipher ties the authentication to it, so the success result carries this
        // same cipher, now usable for doFinal.
        final BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);

        this.prompt.authenticate(promptInfo, cryptoObject);
    }

    public final Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        // Must match the block mode and padding the keystore key was generated with, or
        // cipher.init rejects the key.
        return Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/" + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
    }

    public final SecretKey getSecretKey(String keyID) throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException, UnrecoverableKeyException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // load(null) is required before reading entries; the Android keystore takes no input
        // stream.
        keyStore.load(null);

        String keyAlias = "KEY_BIOMETRIC_FECHAT_" + keyID;
        // A null keyID, or one with no key yet, falls back to the fixed default alias; if that
        // alias is missing too, getKey returns null.
        if (keyID != null && keyStore.containsAlias(keyAlias)) {
            Log.d("TAG0531", "getSecretKey: 获取keyalias>>>>" +keyAlias);
            return (SecretKey) keyStore.getKey(keyAlias, null);
        } else {
            Log.d("TAG0531", "getSecretKey: 获取默认>>>>");
            return (SecretKey) keyStore.getKey("KEY_BIOMETRIC_TORRIREX_ESMS", null);
        }
    }

    public void postCallback(final Activity activity, final BiometricAuthCallback callback) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise; kind 0 makes DispatchRunnable queue the callback and open the password input
        // screen.
        activity.runOnUiThread(new DispatchRunnable(activity, callback, 0));
    }
}
