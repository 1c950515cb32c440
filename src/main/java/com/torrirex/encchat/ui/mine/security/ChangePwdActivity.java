package com.torrirex.encchat.ui.mine.security;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.auth.BiometricHelper;
import app.chat3.BindingViewModel;
import app.chat3.DialogActionCallback;
import app.chat3.PersonalInfoPresenter;
import app.databinding.PasswordSettingBinding;
import app.settings.controller.CapabilityModel;
import app.ui.action.LoginHelper;
import app.ui.click.TitleClickDispatcher;

import com.torrirex.encchat.event.LocalBioOrPropwdInputEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.DialogActivity;

import org.greenrobot.eventbus.Subscribe;

import securitysettings.ResetSmsSender;

/**
 * Changes a password. Extra "action" 0 resets the login password of extra "phone" with an SMS
 * code; 1 changes the protect key, checked against extra "protectPwd" when one is given.
 * TitleClickDispatcher (kind 10) checks and sends the form, ResetSmsSender asks for the SMS code
 * and ChangePwdObserver handles a protect key change's reply.
 */
public class ChangePwdActivity extends DialogActivity {
    public static final int REQUEST_CODE = 0;

    public PasswordSettingBinding binding;
    public PersonalInfoPresenter presenter;
    public String savedProtectPassword;
    public LoginHelper loginHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int action = getIntent().getIntExtra("action", 0);
        savedProtectPassword = getIntent().getStringExtra("protectPwd");
        binding = (PasswordSettingBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_change_pwd, null, false);
        CapabilityModel model = new CapabilityModel();
        model.mode = action;
        model.label = getIntent().getStringExtra("phone");
        presenter = new PersonalInfoPresenter(this, binding, model, this);
        setContentView(binding.getRoot());
        setupTitleBar(false, true, getString(action == 0 ? R.string.change_login_pwd : R.string.change_protect_pwd), DEFAULT_FLAGS);
        loginHelper = new LoginHelper();
        binding.passwordInput.flagProvider = new ResetSmsSender(this);
        binding.submitButton.setOnClickListener(new TitleClickDispatcher(this, 10));
    }

    /**
     * The biometric key was bound to the new protect key (or that failed and biometrics were
     * cleared): either way the protect key has changed.
     */
    @Subscribe
    public void onLocalBioOrPwdInputEvent(LocalBioOrPropwdInputEvent event) {
        if (event.getOpenTypeEnum() != BiometricHelper.OpenType.OPENTYPE_CHANGE_KEY) {
            return;
        }
        showConfirmPopup(null, getString(R.string.protect_pwd_has_changed),
                new ActionItem(getString(R.string.confirm), new DialogActionCallback(this, 6)), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarStyle(binding.getRoot(), isNightMode(this));
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }
}
