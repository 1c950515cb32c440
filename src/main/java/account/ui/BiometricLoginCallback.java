/*
 * Ends the login once the biometric-enable prompt returns. Success finishes with biometrics
 * requested. An error unbinds the phone from the session and finishes without biometrics.
 */
package account.ui;

import app.auth.BiometricAuthCallback;
import app.session.ViewFinder;

public class BiometricLoginCallback implements BiometricAuthCallback {

  public final LoginHelper loginHelper;

  public BiometricLoginCallback(LoginHelper loginHelper) {
    this.loginHelper = loginHelper;
  }

  @Override
  public void onSuccess(int type, String data, String reserve_info) {
    loginHelper.completeLogin(true);
  }

  @Override
  public void onError(int errorCode, CharSequence errString) {
    ViewFinder.userSession.bindPhone(null, null);
    loginHelper.completeLogin(false);
  }
}
