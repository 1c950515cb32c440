/*
 * Handles the login request's reply. A failure shows the server message, with a relogin action
 * chosen by response code. A success checks the stored password age, sets the weak and expired
 * password flags, and copies the passwords, protect flag and phone into the shared download-key
 * model. It then either completes the login at once, when the screen's agreed flag is set, or
 * seals the protect password with the phone's key store and offers to enable biometric login. Each
 * reply it handles ends by disposing the observer.
 */
package account.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.nio.charset.StandardCharsets;

import app.ChatApplication;
import app.chat.client.ClientConfig;
import app.chat3.ActionCallbackDispatcher;
import app.chat3.ActivityActionCallback;
import app.chat3.ChatActionRunner;
import app.chat3.DialogActionCallback;
import app.crypto.sm.SecKeyStore;
import app.session.ViewFinder;
import app.ims.request.ImageLoader;
import logging.Logger;
import app.model.DownloadKeyModel;
import app.util.AppUtils;

public class LoginResultObserver extends OnNextDisposableObserver {


  public final LoginFragment fragment;
  public final String loginPwd;
  public final String protectPwd;

  public final String phone;


  public LoginResultObserver(LoginFragment fragment, String loginPwd, String protectPwd, String phone) {
    this.fragment = fragment;
    this.loginPwd = loginPwd;
    this.protectPwd = protectPwd;
    this.phone = phone;
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    Logger.info("pvtag628> error!!!! ");
  }

  @Override
  public void onNext(Object o) {

    CommonResponse resp = (CommonResponse) o;
    Logger.info("pvtag67???? >>>>> 登录成功了吗？？？%b, %d", resp.isSuccess(), resp.getRespCode());
    if (!resp.isSuccess()) {
      ActionItem actionItem = null;
      // Code 49 gets a relogin action run by ChatActionRunner with kind 5. Codes 1 and 38 get the
      // DOWNLOAD_KEY callback. Any other code gets no action button.
      if (resp.getRespCode() == 49) {
        actionItem = new ActionItem(fragment.getString(R.string.relogin),
            new ChatActionRunner(this, 5));
      } else if (resp.getRespCode() == 1 || resp
          .getRespCode() == 38) {
        actionItem = new ActionItem(fragment.getString(R.string.relogin),
            ActivityActionCallback.DOWNLOAD_KEY);
      }

      fragment.showConfirmPopup(null, resp.getErrmsg(), actionItem, null);
      dispose();

    } else {
      SystemConfigResponseData data = ViewFinder.userSession.getSystemConfig();
      SharedPreferences preferences = fragment.getContext().getSharedPreferences(
          "torrirexEncChatShared", Context.MODE_PRIVATE);
      preferences.edit();
      // A missing entry reads as 0 and counts as not expired. From 90 on, a config with update_pwd
      // 1 forces a password change and stops the login here. For example, 95 with update_pwd 0
      // continues the login with sPwdExpired set.
      int last = preferences.getInt("Pwd_Update_day", 0);
      if (last >= 90) {
        if (data.getUpdate_pwd() == 1) {
          fragment.showConfirmPopup(fragment.getString(R.string.account_security_alert),
              fragment.getString(R.string.pwd_change_over_time_must),
              new ActionItem(fragment.getString(R.string.change_pwd),
                  new ActionCallbackDispatcher(this, 1)), null);

          dispose();

          return;
        }
        ChatApplication.sPwdExpired = true;
      } else {
        ChatApplication.sPwdExpired = false;
      }
      // The weak-password flag is the inverse of the strength check on the password as submitted.
      if (AppUtils.isStrongPassword(loginPwd)) {
        ChatApplication.sWeakPwd = false;
      } else {
        ChatApplication.sWeakPwd = true;
      }
      // The shared model must already exist here. Its fields are overwritten with what was just
      // submitted, because DialogAction and BiometricCallback read the passwords and phone from it
      // later.
      DownloadKeyModel keyModel = ViewFinder.downloadKeyModel;
      keyModel.loginPwd = loginPwd;
      keyModel.notifyPropertyChanged(96);
      keyModel.protectPwd = protectPwd;
      keyModel.notifyPropertyChanged(135);
      keyModel.setNeedProtectPwd(fragment.binding.model.needProtectPwd);
      keyModel.setPhone(phone);

      LoginHelper loginHelper = new LoginHelper(fragment, fragment.getContext());
      // agreed is set by BiometricCallback after a biometric unlock, so that path finishes with
      // biometrics on and skips the enable prompt.
      if (fragment.binding.model.agreed) {
        loginHelper.completeLogin(true);
      } else {
        loginHelper.biometricAuth = new app.ui.action.LoginHelper();
        // The protect password is encrypted with the SecKeyStore for the model's phone, and the
        // cipher text is handed to the session's markRead.
        String secret = ViewFinder.downloadKeyModel.protectPwd;
        SecKeyStore secKeyStore = new SecKeyStore(ViewFinder.downloadKeyModel.phone);
        String kcipher = secKeyStore.encrypt(secret.getBytes(StandardCharsets.UTF_8));
        ViewFinder.userSession.markRead(kcipher);

        final String userPhone = ViewFinder.phone;
        ViewFinder.userSession.setNotifyEnabled(userPhone, true);

        // Without biometric support the login finishes at once, with biometrics off.
        if (!loginHelper.biometricAuth.checkBioSupport((BaseActivity) loginHelper.fragment.getActivity())) {
          loginHelper.completeLogin(false);
        } else {
          String question, detail;
          if (ClientConfig.keepAlive) {
            question = loginHelper.context.getString(R.string.ask_if_enable_fastlogin1);
            detail = loginHelper.context.getString(
                R.string.biometric_using_your_biometric_credential1);
          } else {
            question = loginHelper.context.getString(R.string.ask_if_enable_fastlogin);
            detail = loginHelper.context.getString(
                R.string.biometric_using_your_biometric_credential);
          }

          // The question becomes the popup message, and the detail is passed to DialogAction as
          // texts[1] for the biometric prompt.
          String[] params = new String[]{question, detail};
          loginHelper.fragment.showConfirmPopup(loginHelper.context.getString(R.string.biometric_login),
              params[0], new ActionItem(loginHelper.context.getString(R.string.enable),
                  new DialogAction(loginHelper, params, userPhone, 0)),
              new ActionItem(loginHelper.context.getString(R.string.i_dont_need_it), new DialogActionCallback(loginHelper, 4)));
        }

      }

      // Reached on every successful path except the forced password change, which has already
      // returned.
      ImageLoader.getInstance().loadImage("账号:" + phone + ",登录系统", null);
      dispose();
    }
  }
}
