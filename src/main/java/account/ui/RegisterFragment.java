/*
 * Registration form fragment. It binds an SmsKeyModel prefilled with the global phone and wires
 * the register button, the loginPwdInput field and a secondary label to click dispatchers. The
 * account field's flag provider sends a registration SMS request, and RegisterCodeObserver handles
 * the reply. A protocol-agreement event from the event bus sets the checkbox. Each resume copies
 * ViewFinder.pendingValue into loginPwdInput.
 */
package account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.event.ProtocalAgreeEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.TitleActionType;
import com.torrirex.ims.http.HttpRequestUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Optional;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.call.ViewClickListener;
import app.databinding.RegisterFormBinding;
import app.session.ViewFinder;
import app.model.SmsKeyModel;
import app.ui.click.ActionClickDispatcher;
import app.ui.click.TitleClickDispatcher;
import app.ui.widget.FlagProvider;

public class RegisterFragment extends BaseFragment {
  public static final int DEFAULT_FLAG = 0;

  /**
   * Set in onCreateView. RegisterCodeObserver writes into its accountInput, so replies must arrive
   * while the view exists.
   */
  public RegisterFormBinding binding;

  @Override
  public boolean isEventBusEnabled() {
    // onUserProtocalEvent is an EventBus subscriber, so this fragment reports event-bus use.
    return true;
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

    binding = DataBindingUtil
        .inflate(inflater, R.layout.fragment_register_step2, container, false);
    SmsKeyModel loginInfo = new SmsKeyModel();
    // The phone is shown unmasked, and the SMS request reads it back from this model rather than
    // from ViewFinder.
    loginInfo.phone = ViewFinder.phone;
    loginInfo.notifyPropertyChanged(131);
    binding.setLoginInfo(loginInfo);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A non-null pending value (the department picked) is shown in the department field at every
    // resume. A null value is skipped.
    String uri = ViewFinder.pendingValue;
    Optional.ofNullable(uri).ifPresent(binding.loginPwdInput::setText);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserProtocalEvent(ProtocalAgreeEvent event) {
    // The checkbox follows the latest event, so an event with agree false unticks it.
    boolean agree = event.isAgree();
    binding.protocolCheckBox.setChecked(agree);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setupToolbar(true, true, true, null, R.drawable.ic_account_setting, false);

    AppCompatButton actionBtn = view.findViewById(R.id.do_register_btn);
    actionBtn.setOnClickListener(new ViewClickListener(
        RegisterFragment.this, 4
    ));

    binding.loginPwdInput.setOnClickListener(new TitleClickDispatcher(
        RegisterFragment.this,
        2
    ));
    // getEnabled sends the REGISTER SMS request as a side effect. It returns true only when the
    // model's phone is invalid, after the wrong-number popup, and false once the request is sent.
    // The request's disposable joins the fragment's disposables.
    binding.accountInput.flagProvider = new FlagProvider() {
      @Override
      public Boolean getEnabled() {
        RegisterFragment registerFragment = RegisterFragment.this;
        String phone = registerFragment.binding.loginInfo.phone;
        Boolean res = false;
        if (!ViewFinder.isValidPhone(phone)) {
          registerFragment.showConfirmPopup(null, registerFragment.getString(R.string.wrong_number),
                  null,
                  null
          );
        } else {
          Disposable disposable = ViewFinder.userSession
              .requestSmsCode(registerFragment.getContext(), phone,
                  HttpRequestUtil.SysSmsType.REGISTER)
              .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
              .subscribeWith(new RegisterCodeObserver(registerFragment));
          registerFragment.disposables.add(disposable);
          res = true;

        }
        return !res;
      }
    };
    binding.secondaryLabel.setOnClickListener(new ActionClickDispatcher(this,
        3
    ));
  }


}
