/*
 * Finishes a login. Unless biometric login is wanted, it unbinds the phone from the session. It
 * then updates the current user's timestamp, posts a logged-in event carrying the biometric flag
 * and finishes the hosting activity. biometricAuth is not set here; DialogAction needs it set
 * first.
 */
package account.ui;

import android.content.Context;

import com.torrirex.encchat.event.AccountStateChangedEvent;
import com.torrirex.encchat.ui.common.BaseFragment;

import app.session.ViewFinder;

public class LoginHelper {

  public BaseFragment fragment;
  public Context context;
  public app.ui.action.LoginHelper biometricAuth;


  public LoginHelper(BaseFragment fragment, Context context) {
    this.fragment = fragment;
    this.context = context;
  }

  public void completeLogin(boolean needBiometic) {
    if (!needBiometic) {
      ViewFinder.userSession.bindPhone(null, null);
    }
    String userPhone = ViewFinder.phone;
    ViewFinder.userSession.updateTimestamp(userPhone, System.currentTimeMillis());
    fragment.postEvent(new AccountStateChangedEvent()
        .setState(AccountStateChangedEvent.AccountStateChangedEnum.STATE_LOGINED)
        .setNeedBiometic(needBiometic)
    );
    fragment.getActivity().finish();
  }


}
