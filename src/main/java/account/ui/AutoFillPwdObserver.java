/*
 * Handles the reply to LoginFragment's download-key SMS request. An error reply shows its message
 * in a popup. A success reply with a phone puts it in the phone field and, when the model's
 * remember flag is set, clears the flag and presses the action button once.
 */
package account.ui;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.util.AppUtils;

public class AutoFillPwdObserver extends OnNextDisposableObserver {

  public final LoginFragment fragment;

  public AutoFillPwdObserver(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onNext(Object o) {
    CommonResponse resp = (CommonResponse) o;
    if (!resp.isSuccess()) {
      fragment.showConfirmPopup(null, resp.getErrmsg(), null, null);

    } else {
      final String phone = (String) resp.getOptionalData().orElse("");
      if (!AppUtils.isEmpty(phone)) {
        fragment.binding.phoneInput.setText( phone);
        if (fragment.binding.model.remember) {
          fragment.binding.model.remember = false;
          fragment.binding.actionButton.callOnClick();
        }
      }
      // The observer is disposed only on success, so an error reply leaves the subscription open.
      dispose();
    }

  }
}
