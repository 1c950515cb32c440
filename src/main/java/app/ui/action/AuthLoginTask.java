/*
 * Runnable that captures every argument of a biometric decrypt call and performs it on run. run
 * hands the activity, credentials, callback, code, token and extra to the LoginHelper's biometric
 * helper, so the outcome reaches the caller through the callback, not through a return value.
 */
package app.ui.action;

import com.torrirex.encchat.ui.common.BaseActivity;

import java.util.Objects;

import app.auth.BiometricAuthCallback;
import logging.Logger;

public final class AuthLoginTask implements Runnable {
    public final LoginHelper helper;
    public final BaseActivity activity;
    public final String account;
    public final String password;
    public final BiometricAuthCallback callback;
    public final String code;
    public final String token;
    public final String extra;

    public AuthLoginTask(LoginHelper loginHelper, BaseActivity baseActivity, String account, String password, BiometricAuthCallback biometricAuthCallback, String code, String token, String extra) {
        this.helper = loginHelper;
        this.activity = baseActivity;
        this.account = account;
        this.password = password;
        this.callback = biometricAuthCallback;
        this.code = code;
        this.token = token;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoginHelper loginHelper = this.helper;
        BaseActivity baseActivity = this.activity;
        String account = this.account;
        String password = this.password;
        BiometricAuthCallback biometricAuthCallback = this.callback;
        String code = this.code;
        String token = this.token;
        String extra = this.extra;
        // Placed outside the try, so a null helper throws out of run instead of being logged and
        // swallowed below.
        Objects.requireNonNull(loginHelper);
        try {
            // The order here is account, password, callback. encryptWithBiometric takes the callback
            // before the password.
            loginHelper.biometricHelper.decryptWithBiometric(baseActivity, account, password, biometricAuthCallback, code, token, extra);
        } catch (Exception exception) {
            // Any exception from the decrypt call is only logged; this catch does not call the
            // callback.
            Logger.error(exception);
        }
    }
}
