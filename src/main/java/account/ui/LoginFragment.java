/*
 * Login screen fragment. onCreateView binds a new LoginKeyModel showing the masked global phone.
 * onViewCreated wires the toolbar, the login button and click handlers, then schedules a one-shot
 * main-thread step. That step hands the download-key model, when present, to a ResultDispatcher,
 * and sets the protect-password field from the key store when the model is absent. It then either
 * resubmits the login when the model already has a password and an SMS code, or, with keepAlive
 * and a stored encrypted login key, posts a BiometricLoginTask whose BiometricCallback fills the
 * passwords. requestDownloadKeySms sends the SMS request whose reply goes to AutoFillPwdObserver.
 */
package account.ui;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.TitleActionType;
import com.torrirex.encchat.ui.common.VersionUtils;
import com.torrirex.ims.fisecapi.bean.UserSecurityKeyStore;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.adapter.ActionClickHandler;
import app.auth.BiometricHelper;
import app.bytes.MiscUtils;
import app.call.ViewClickListener;
import app.chat.client.ClientConfig;
import com.torrirex.ims.fisecapi.bean.UserSecurityKeyStore;
import app.chat3.ResultDispatcher;
import app.databinding.FragmentAccountLoginBinding;
import app.session.ViewFinder;
import logging.Logger;
import app.model.DownloadKeyModel;
import app.model.LoginKeyModel;
import app.ui.widget.FlagProvider;
import app.util.AppUtils;

public class LoginFragment extends BaseFragment {

  public static final int DEFAULT_FLAG = 0;
  /**
   * Set in onCreateView. AutoFillPwdObserver, BiometricCallback and LoginResultObserver reach into
   * its model, phoneInput and actionButton, so they must not run before the view exists.
   */
  public FragmentAccountLoginBinding binding;


  public LoginFragment() {
  }

  @Override
  public boolean isEventBusEnabled() {
    // Unlike RegisterFragment, this fragment reports no event-bus use and declares no @Subscribe
    // handler.
    return false;
  }

  @Override
  public void onTitleAction(TitleActionType titleActionType) {
    if (titleActionType == TitleActionType.ACTION_RIGHT) {
      postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_CONFIG));
    } else if (titleActionType == TitleActionType.ACTION_LEFT) {
      postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_BACK));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_login, container, false);
    LoginKeyModel model = new LoginKeyModel();
    // The phone is shown masked, while requestDownloadKeySms reads the full number from
    // ViewFinder.phone, not from this model.
    model.phone = MiscUtils.maskPhoneNumber(ViewFinder.phone);
    model.notifyPropertyChanged(131);
    binding.setModel(model);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupToolbar(true, true, true, null, R.drawable.ic_account_setting, false);
    Button actionBtn = (AppCompatButton) view.findViewById(R.id.do_login_btn);
    Pair<Integer, String> versionInfo = VersionUtils.getVersion(getContext());
    TextView versionNum = view.findViewById(R.id.version_num);
    // Formats the pair's string second, then its integer first; for example, the pair (12, "2.1")
    // is shown as 版本:v2.1.12.
    versionNum.setText(String.format("版本:v%s.%s", versionInfo.second, versionInfo.first));
    actionBtn.setOnClickListener(new ActionClickHandler(this, view, 6));
    // getEnabled sends the download-key SMS request as a side effect. It returns false once the
    // request is sent, and true when the phone failed validation and the wrong-number popup was
    // shown.
    binding.phoneInput.flagProvider = new FlagProvider() {
      @Override
      public Boolean getEnabled() {
        return !requestDownloadKeySms(LoginFragment.this);
      }
    };
    binding.phoneInput.flagProvider = new FlagProvider() {
      @Override
      public Boolean getEnabled() {
        return !requestDownloadKeySms(LoginFragment.this);
      }
    };
    binding.subtitleView.setOnClickListener(new ViewClickListener(
        this, 3
    ));
    binding.titleView.setOnClickListener(PopupMenuClickListener.INPUT_PHONE);
    // One-shot task run on the main thread shortly after the view is created
    Observable.just(1).timeout(100, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        .subscribeWith(new OnNextDisposableObserver() {
          @Override
          public void onNext(Object o) {
            // The observer disposes itself at the end of this method, so the step runs for the
            // single emitted value only.
            super.onNext(o);
            DownloadKeyModel downloadKeyModel = ViewFinder.downloadKeyModel;
            Optional.ofNullable(downloadKeyModel)
                .ifPresent(new ResultDispatcher(LoginFragment.this, 1));
            // Without a download-key model, the session's current key store decides whether the
            // protect-password field is shown.
            if (downloadKeyModel == null) {
              Logger.info("tmx LoginFragment step2");
              // No key store, or one without the flag, counts as no protect password.
              boolean protectEnabled = Optional.ofNullable(ViewFinder.userSession.getKeyStore())
                  .map(UserSecurityKeyStore::getEnableProtectKey).orElse(false);
              binding.model.setNeedProtectPwd(protectEnabled);
              if (protectEnabled) {
                binding.nameInput.setVisibility(View.VISIBLE);
              }
            }
            // The SMS-code field is pinned 12 dp below the protect-key field on every run, whether
            // or not that field was made visible.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(binding.formContainer);
            constraintSet.connect(R.id.input_smscode_txt,
                ConstraintSet.TOP
                , R.id.input_key_protect_txt,
                ConstraintSet.BOTTOM
                , AppUtils.dpToPx(12.0F));
            constraintSet.applyTo(binding.formContainer);
            // If the model already holds both a login password and an SMS code, the login is
            // submitted directly and biometric login is not tried.
            if (!AppUtils.isEmpty(binding.model.loginPwd) && !AppUtils
                .isEmpty(binding.model.smsCode)) {
              binding.actionButton.callOnClick();
            } else if (ClientConfig.keepAlive && downloadKeyModel != null
                && !AppUtils.isEmpty(downloadKeyModel.phone)) {
              // Biometric login is tried only with keepAlive set and a download-key model that
              // names a phone.
              LoginHelper loginHelper = new LoginHelper(LoginFragment.this, getContext());
              final String phone = downloadKeyModel.phone;
              BiometricCallback callback = new BiometricCallback(LoginFragment.this);
              BiometricHelper biometricHelper = new BiometricHelper();
              UserSecurityKeyStore store = ViewFinder.userSession.getKeyStoreByPhone(phone);
              // A missing key store or a missing encrypted login key leaves the screen for manual
              // login.
              if (store != null && store.getmEncLoginKey() != null) {
                String loginKey = store.getmEncLoginKey();
                String iv = store.getmEncLoginKeyIv();
                Log.d("TAG0530",
                    "checkLoginKeyProtection: \u5f53\u524d\u7528\u6237\u7684loginkey???  ,????");
                Log.d("TAG0530",
                    "checkLoginKeyProtection: \u8bfb\u53d6\u5230\u7528\u6237\uff1a" + phone);
                if (biometricHelper.canAuthenticate(loginHelper.fragment.getActivity()) && loginKey != null) {
                  // The phone number is passed as the alias under which BiometricLoginTask looks
                  // up the secret key.
                  loginHelper.fragment.getActivity().runOnUiThread(
                      new BiometricLoginTask(loginHelper, biometricHelper, phone, loginKey, iv, callback));
                }
              }

            }
            dispose();
          }
        });
  }


  /**
   * Returns true when an SMS request was sent, and false when ViewFinder.phone failed validation,
   * after the wrong-number popup. The request subscribes on the io scheduler and is observed on
   * the main thread. Its disposable is added to the fragment's disposables.
   */
  public static Boolean requestDownloadKeySms(LoginFragment act) {
    Boolean res = false;
    String phone = ViewFinder.phone;
    if (!ViewFinder.isValidPhone(phone)) {
      act.showConfirmPopup(null, act.getString(R.string.wrong_number), null, null);
    } else {
      Disposable disposable = ViewFinder.userSession
          .requestSmsCode(act.getContext(), phone, HttpRequestUtil.SysSmsType.DOWNLOADUSERKEY)
          .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
          .subscribeWith(new AutoFillPwdObserver(act));
      act.disposables.add(disposable);
      res = true;
    }
    return res;
  }


}
