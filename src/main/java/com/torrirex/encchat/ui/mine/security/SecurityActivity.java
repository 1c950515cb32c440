package com.torrirex.encchat.ui.mine.security;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;

import app.adapter2.CapabilityAdapter;
import app.input.ListenerDispatcher;
import app.auth.BiometricAuthCallback;
import app.auth.BiometricHelper;
import app.chat3.BindingViewModel;
import app.databinding.TitleListBinding;
import app.department.DepartmentClickListener;
import app.session.ViewFinder;
import app.settings.controller.AdapterHolderModel;
import app.ui.action.LoginHelper;
import app.ui.action.TaskRunnable;

import com.torrirex.encchat.event.AccountStateChangedEvent;
import com.torrirex.encchat.event.LocalBioOrPropwdInputEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.DialogActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import securitysettings.SecurityInfoObserver;

/**
 * Account security. SecurityInfoObserver builds the rows from the logged-in user's info:
 * account, name, login password, protect key, biometric login and account revocation.
 * ListenerDispatcher (kind 14) handles row taps and DepartmentClickListener (kind 1) the
 * biometric switch.
 */
public class SecurityActivity extends DialogActivity {
    public static final int REQUEST_CODE = 0;

    public TitleListBinding binding;
    public AdapterHolderModel listController;
    public CapabilityAdapter adapter;
    public LoginHelper loginHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (TitleListBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_mine_security, null, false);
        adapter = new CapabilityAdapter(new ArrayList<>());
        listController = new AdapterHolderModel();
        listController.setAdapter(adapter);
        binding.setViewModel(listController);
        setContentView(binding.getRoot());
        setupTitleBarWithBgColor(false, true, getString(R.string.account_security), DEFAULT_FLAGS, R.color.bg_common_normal);
        adapter.setOnItemClickListener(new ListenerDispatcher(this, 14));
        adapter.addOnItemChildClickListener(R.id.switchbtn, new DepartmentClickListener(this, 1));
        refreshInfo();
    }

    /**
     * Reads the logged-in user's info again and rebuilds the rows.
     */
    public final void refreshInfo() {
        Disposable disposable = ViewFinder.userSession.getOrgTree()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SecurityInfoObserver(this));
        disposables.add(disposable);
    }

    /**
     * Whether biometric login is on for the logged-in account.
     */
    public boolean isBiometricOn() {
        return ViewFinder.UserSession.isBiometricLoginEnabled();
    }

    /**
     * Opens the protect key change; a known protect key goes along so that the old one entered
     * there is checked against it.
     */
    public void changeProtectPassword(String protectPwd) {
        Intent intent = new Intent(this, ChangePwdActivity.class);
        intent.putExtra("action", 1);
        intent.putExtra("phone", ViewFinder.UserSession.getPhone());
        intent.putExtra("protectPwd", protectPwd);
        startActivity(intent);
    }

    /**
     * Turns biometric login on: the protect key, once entered, is sealed with a biometric key.
     */
    public void enableBiometric(String protectPwd) {
        if (protectPwd == null) {
            runOnUiThread(new TaskRunnable(loginHelper, this, new ProtectKeyCallback(BiometricHelper.OpenType.OPENTYPE_OPEN_BIOMETRIC_FROM_ACCOUNTSECURITY_STEP1), 0));
            return;
        }
        loginHelper.startBioInput(this, protectPwd, getString(R.string.biometric_auth),
                getString(R.string.biometric_using_your_biometric_credential), null,
                new ProtectKeyCallback(BiometricHelper.OpenType.OPENTYPE_OPEN_BIOMETRIC_FROM_ACCOUNTSECURITY_STEP2),
                false, ViewFinder.UserSession.getPhone());
    }

    /**
     * The biometric switch: on asks for the protect key first, off forgets the sealed key.
     */
    public void onSwitchToggled(SwitchCompat switchCompat) {
        if (switchCompat.isChecked()) {
            enableBiometric(null);
        } else {
            ViewFinder.UserSession.clearBiometricState();
            refreshInfo();
        }
    }

    /**
     * Leaves the screen once the account is gone (revoked or logged out).
     */
    @Subscribe
    public void onAccountStateChanged(AccountStateChangedEvent event) {
        if (event.getState() == AccountStateChangedEvent.AccountStateChangedEnum.STATE_UNLOGIN
                || event.getState() == AccountStateChangedEvent.AccountStateChangedEnum.STATE_EXIT) {
            finish();
        }
    }

    /**
     * The protect key input for this screen ended: code 0 carries the entered key on.
     */
    @Subscribe
    public void onLocalBioOrPwdInputEvent(LocalBioOrPropwdInputEvent event) {
        if (event.getCode() != 0) {
            showMessage(null, getString(R.string.protectpwd_err), 1500);
            refreshInfo();
            return;
        }
        if (event.getOpenTypeEnum() == BiometricHelper.OpenType.OPENTYPE_OPEN_BIOMETRIC_FROM_ACCOUNTSECURITY_STEP1) {
            enableBiometric(event.getProtectpwd());
        } else if (event.getOpenTypeEnum() == BiometricHelper.OpenType.OPENTYPE_OPEN_BIOMETRIC_FROM_ACCOUNTSECURITY_STEP2) {
            refreshInfo();
        }
    }

    /**
     * Hands the protect key input's outcome to this screen as a LocalBioOrPropwdInputEvent.
     */
    public static class ProtectKeyCallback implements BiometricAuthCallback {
        public final BiometricHelper.OpenType openType;

        public ProtectKeyCallback(BiometricHelper.OpenType openType) {
            this.openType = openType;
        }

        @Override
        public void onSuccess(int opType, String protectPwd, String iv) {
            EventBus.getDefault().post(new LocalBioOrPropwdInputEvent().setCode(0).setProtectpwd(protectPwd).setOpenTypeEnum(openType));
        }

        @Override
        public void onError(int code, CharSequence errString) {
            EventBus.getDefault().post(new LocalBioOrPropwdInputEvent().setCode(code).setErrReason(String.valueOf(errString)).setOpenTypeEnum(openType));
        }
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
        return null;
    }
}
