/*
 * Handles the reply to RegisterFragment's registration SMS request. An error reply shows its
 * message and leaves the observer subscribed. A success reply puts any non-empty returned phone
 * into the account field and disposes the observer.
 */
package account.ui;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.util.AppUtils;

public class RegisterCodeObserver extends OnNextDisposableObserver {

  public final RegisterFragment fragment;

  public RegisterCodeObserver(RegisterFragment fragment) {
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
        fragment.binding.accountInput.setText(phone);
      }
      dispose();
    }

  }
}
