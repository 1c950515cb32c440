/*
 * Handles the outcome of a biometric check. On success it encrypts the returned password with the
 * LoginHelper's key store, saves the ciphertext and copies the phone from the account state bean
 * into the session; unlike AuthSuccessCallback it starts no login. On failure it clears the login
 * state and offers a relogin popup.
 */
package app.ui.action;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;

import java.nio.charset.StandardCharsets;

import app.session.ViewFinder;
import app.auth.BiometricAuthCallback;
import app.crypto.sm.SecKeyStore;
import logging.Logger;

public class SecretKeyAuthCallback implements BiometricAuthCallback {
	
	public final BaseActivity activity;
	public final LoginHelper manager;

	public SecretKeyAuthCallback(LoginHelper manager, BaseActivity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void onSuccess(int nonce, String pwd, String extra) {
		SecKeyStore secretKey = manager.getSeckeyStore();
		Logger.debug("xctag530>>> onAuthSucceed pwd: %s", "***");
		// Keep the password only in encrypted form
		String encryptdata = secretKey.encrypt(pwd.getBytes(StandardCharsets.UTF_8));
		ViewFinder.UserSession.setEncryptedPassword(encryptdata);
		AccountStateBean accountStateBean = ViewFinder.UserSession.getAccountStateBean();
		// A null account state bean makes this line throw NullPointerException.
		ViewFinder.UserSession.setPhone(accountStateBean.getPhone());
	}

	@Override
	public void onError(int errorCode, CharSequence errString) {
		ViewFinder.UserSession.clearLoginState();
		// The relogin button runs AccountStateAction type 1, which opens the account screen with
		// the account state bean's phone, the same as FallbackAccountAction type 0.
		activity.showConfirmPopup(null, activity.getString(R.string.auth_failed), new ActionItem(activity.getString(R.string.relogin), new AccountStateAction(activity, 1)), null);
	}
}
