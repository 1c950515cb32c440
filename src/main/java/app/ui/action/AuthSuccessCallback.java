/*
 * Handles the outcome of a biometric check during login. On success it encrypts the returned
 * password with the LoginHelper's key store, saves the ciphertext in the session and then starts
 * automatic login with the plain password. On failure it clears the login state and offers a
 * relogin popup.
 */
package app.ui.action;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;

import java.nio.charset.StandardCharsets;

import app.session.ViewFinder;
import app.auth.BiometricAuthCallback;
import app.crypto.sm.SecKeyStore;
import logging.Logger;

public class AuthSuccessCallback implements BiometricAuthCallback {
	
	public final BaseActivity activity;
	public final LoginHelper manager;

	public AuthSuccessCallback(LoginHelper manager, BaseActivity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onSuccess(int nonce, String pwd, String extra) {
		SecKeyStore secretKey = manager.getSeckeyStore();
		// Logs a mask in place of the password.
		Logger.debug("xctag530>>> onAuthSucceed pwd: %s", "***");
		// Keep the password only in encrypted form
		String encryptdata = secretKey.encrypt(pwd.getBytes(StandardCharsets.UTF_8));
		ViewFinder.UserSession.setEncryptedPassword(encryptdata);
		// Runs after the encrypted copy is saved, so the session already holds it when automatic
		// login starts.
		manager.handleAutoLogin(activity, pwd);
	}

	@Override
	public void onError(int errorCode, CharSequence errString) {
		ViewFinder.UserSession.clearLoginState();
		// The relogin button runs FallbackAccountAction type 0, which opens the account screen
		// with the phone from the account state bean.
		activity.showConfirmPopup(null, activity.getString(R.string.auth_failed), new ActionItem(activity.getString(R.string.relogin), new FallbackAccountAction(activity, 0)), null);
	}
}
