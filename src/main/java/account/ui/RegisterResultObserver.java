/*
 * Handles the registration reply. Only CODE_SUCCESS shows the registration message, with a confirm
 * button run by ActionCallbackDispatcher with kind 2. Any other code shows the server's error
 * message. Unlike the SMS observers, it disposes after every reply.
 */
package account.ui;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import app.chat3.ActionCallbackDispatcher;

public class RegisterResultObserver extends OnNextDisposableObserver {


  public final RegisterFragment fragment;

  public RegisterResultObserver(RegisterFragment fragment) {

    this.fragment = fragment;
  }

  @Override
  public void onNext(Object o) {
    CommonResponse resp = (CommonResponse) o;
    if (resp.getRespCode() == CommonResponse.CODE_SUCCESS) {
      fragment.showConfirmPopup(null, fragment.getString(R.string.reg_ok_in_access),
              new ActionItem(fragment.getString(R.string.confirm),
                      new ActionCallbackDispatcher(this, 2)),
          null
      );
    } else {
      fragment.showConfirmPopup(null, resp.getErrmsg(), null, null);

    }
    dispose();
  }
}
