/*
 * Runnable that defers a biometric encrypt call until run, with all its arguments captured at
 * construction. run passes them to the LoginHelper's biometric helper in the
 * callback-before-password order that encryptWithBiometric takes, together with the remember flag.
 */
package app.ui.action;

import com.torrirex.encchat.ui.common.BaseActivity;

import java.util.Objects;

import app.auth.BiometricAuthCallback;
import logging.Logger;

/**
 * Same shape as AuthLoginTask, but it calls encryptWithBiometric, which also takes a remember flag.
 */
public final class AuthSignInTask implements Runnable {
    public final LoginHelper helper;
    public final BaseActivity activity;
    public final String account;
    public final BiometricAuthCallback callback;
    public final String password;
    public final String code;
    public final String token;
    public final boolean remember;
    public final String extra;

    /**
     * Takes the callback before the password, matching the call in run rather than AuthLoginTask's
     * constructor order.
     */
    public AuthSignInTask(LoginHelper loginHelper, BaseActivity baseActivity, String account, BiometricAuthCallback biometricAuthCallback, String password, String code, String token, boolean remember, String extra) {
        this.helper = loginHelper;
        this.activity = baseActivity;
        this.account = account;
        this.callback = biometricAuthCallback;
        this.password = password;
        this.code = code;
        this.token = token;
        this.remember = remember;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoginHelper loginHelper = this.helper;
        BaseActivity baseActivity = this.activity;
        String account = this.account;
        BiometricAuthCallback biometricAuthCallback = this.callback;
        String password = this.password;
        String code = this.code;
        String token = this.token;
        boolean remember = this.remember;
        String extra = this.extra;
        // Outside the try, so a null helper throws out of run; an exception from the encrypt call
        // is only logged, and this catch does not call the callback.
        Objects.requireNonNull(loginHelper);
        try {
            loginHelper.biometricHelper.encryptWithBiometric(baseActivity, account, biometricAuthCallback, password, code, token, remember, extra);
        } catch (Exception exception) {
            Logger.error(exception);
        }
    }
}
