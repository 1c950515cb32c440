/*
 * Result listener for the login screen's option list. Position 0 opens the password-change screen
 * with action 0 and the current phone. Position 1 unbinds the phone, clears all session data and
 * posts an EVENT_TO_DOWNLOAD_KEY account event. Other positions do nothing.
 */
package account.ui;

import android.content.Intent;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.ui.mine.security.ChangePwdActivity;

import app.session.ViewFinder;

import org.greenrobot.eventbus.EventBus;

import popup.listener.OnResultListener;

public class LoginOptionListener implements OnResultListener {

  public final LoginFragment fragment;

  public LoginOptionListener(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onResult(int position, String text) {

    if (position == 0) {
      Intent mIntent = new Intent(fragment.getContext(), ChangePwdActivity.class);
      mIntent.putExtra("action", 0);
      mIntent.putExtra("phone", ViewFinder.phone);
      fragment.startActivity(mIntent);
    } else if (position == 1) {
      ViewFinder.userSession.bindPhone(null, null);
      ViewFinder.userSession.clearAll();
      EventBus.getDefault()
          .post(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_DOWNLOAD_KEY));
    }
  }
}
