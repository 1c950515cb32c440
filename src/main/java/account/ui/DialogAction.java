/*
 * Action callback for dialog buttons whose three untyped fields are cast according to kind. For
 * kind 0 it picks, from the shared download-key model, the secret to protect, and starts biometric
 * enrolment through a LoginHelper. Any other kind runs the callback of a ChatDialogFragment's
 * second action item and may finish that dialog's activity.
 */
package account.ui;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.encchat.ui.common.ChatDialogFragment;

import java.util.Optional;

import app.chat.client.ClientConfig;
import app.chat3.ObjectActionConsumer;
import app.session.ViewFinder;
import logging.Logger;
import app.model.DownloadKeyModel;

public final class DialogAction implements ActionItem.ActionCallback {

  public final int kind;
  public final Object target;
  public final Object args;
  public final Object extra;

  /**
   * For kind 0 the caller passes the LoginHelper as target, the two prompt texts as actions and
   * the user's phone in the isFinish slot.
   */
  public DialogAction(Object target, Object[] actions, Object isFinish, int kind) {
    this.target = target;
    args = actions;
    extra = isFinish;
    this.kind = kind;
  }

  // kind 0: enable biometric login for a LoginHelper; otherwise: second button of a ChatDialogFragment
  @Override
  public final Object invoke() {
    switch (kind) {
      case 0: {
        LoginHelper helper = (LoginHelper) target;
        String[] texts = (String[]) args;
        String userPhone = (String) extra;
        DownloadKeyModel keyModel = ViewFinder.downloadKeyModel;
        String secret;
        // With keepAlive set the login password is protected. Otherwise the protect password is
        // protected when the model needs one, and the login password when it does not.
        if (ClientConfig.keepAlive) {
          secret = keyModel.loginPwd;
        } else {
          String protectPwd = keyModel.protectPwd;
          secret = !keyModel.needProtectPwd ? keyModel.loginPwd : protectPwd;
        }
        try {
          // texts[1] is the detail line of the two-string array built in LoginResultObserver. An
          // exception from starting the prompt ends the login without biometrics.
          helper.biometricAuth.startBioInput((BaseActivity) helper.fragment.getActivity(), secret,
              helper.context.getString(R.string.biometric_login), texts[1], null,
              new BiometricLoginCallback(helper), ClientConfig.keepAlive, userPhone);
        } catch (Exception e) {
          Logger.error(e);
          helper.completeLogin(false);
        }
        return null;
      }
      default: {
        ChatDialogFragment dialog = (ChatDialogFragment) target;
        ActionItem[] items = (ActionItem[]) args;
        Boolean finish = (Boolean) extra;
        Optional.ofNullable(items[1].callback).ifPresent(ObjectActionConsumer.RUN_ACTION);
        // extra is unboxed here, so the caller must pass a non-null Boolean for this kind.
        if (finish) {
          dialog.getActivity().finish();
        }
        return null;
      }
    }

  }

}
