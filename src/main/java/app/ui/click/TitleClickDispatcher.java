/*
 * Routes a click to one of twelve actions chosen by the integer code given at construction,
 * casting the Object host to the type that code expects. Codes 0 to 10 are explicit, and any other
 * value treats the host as an SmsChatActivity. Most branches change a binding or view model, post
 * an event, or start a screen. The longest branch validates a password change form step by step.
 * Only when every check passes does it subscribe to a repository request on an IO thread, with the
 * result observed on the main thread. A host that does not fit its code fails only at click time.
 */
package app.ui.click;

import android.content.Intent;
import android.view.View;

import account.ui.DownloadKeyFragment;
import account.ui.RegisterFragment;

import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.event.ProtocalAgreeEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.account.UserProtocalActivity;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.TitleActionType;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import com.torrirex.encchat.ui.common.input.FiInputEditText2;
import com.torrirex.encchat.ui.ims.memberlist.MemberAddListActivity;
import com.torrirex.encchat.ui.mine.editinfo.EditMineInfoActivity;
import com.torrirex.encchat.ui.mine.security.ChangePwdActivity;
import com.torrirex.encchat.ui.popupmenu.banneradd.BannerAddPopupMenu;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;

import app.ui.contacts.ContactsFragment;

import app.session.ViewFinder;

import app.task.ImsRepository;
import app.task.ResponseHandler;

import app.databinding.FormBinding;

import app.chat.RequestBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.mine.MineFragment;

import app.settings.controller.CapabilityModel;

import app.chat3.BindingViewModel;
import app.chat3.PersonalInfoPresenter;
import app.chat3.ReloginObserver;

import securitysettings.ChangePwdObserver;

import app.contact.model.ContactGroupModel;

import state.HostState;

import app.util.AppUtils;

import app.ui.widget.FlagProvider;

import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.util.XPopupUtils;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;

/**
 * Same shape as ActionClickDispatcher: one final host and one code per listener, used only in
 * onClick.
 */
public final class TitleClickDispatcher implements View.OnClickListener {
    public final int actionType;
    public final Object host;

    public TitleClickDispatcher(Object host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch returns after its action; the clicked view is used only by code 8, as the
        // popup anchor.
        switch (this.actionType) {
            case 0:
                ContentHost contentHost = (ContentHost) this.host;
                // The host switches to CONFIRM mode before the listener runs, so the listener
                // already sees the new mode; with no listener, only the mode changes.
                contentHost.setMode(HostState.Mode.CONFIRM);
                ContentDialog.ConfirmListener confirmListener = contentHost.confirmListener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                    return;
                }
                return;
            case 1:
                DownloadKeyFragment downloadKeyFragment = (DownloadKeyFragment) this.host;
                FormBinding binding = downloadKeyFragment.binding;
                // The protect key input follows needProtectPwd as it stands at click time.
                if (binding.viewModel.needProtectPwd) {
                    binding.phoneInput.setVisibility(View.VISIBLE);
                    return;
                } else {
                    binding.phoneInput.setVisibility(View.GONE);
                    return;
                }
            case 2:
                RegisterFragment registerFragment = (RegisterFragment) this.host;
                // Asks for a department change by posting an ActivityAccountEvent through the
                // fragment.
                registerFragment.postEvent(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_CHANGE_DEPARTMENT));
                return;
            case 3:
                UserProtocalActivity userProtocalActivity = (UserProtocalActivity) this.host;
                // Posts an agreed result (true) and then closes the screen, the counterpart of the
                // decline in ActionClickDispatcher code 4.
                EventBus.getDefault().post(new ProtocalAgreeEvent(true));
                userProtocalActivity.finish();
                return;
            case 4:
                BaseActivity baseActivity = (BaseActivity) this.host;
                // Codes 4 and 5 forward the title action to an activity or fragment host.
                baseActivity.performActionIfVisible(TitleActionType.ACTION_TITLE);
                return;
            case 5:
                BaseFragment baseFragment = (BaseFragment) this.host;
                baseFragment.performActionIfVisible(TitleActionType.ACTION_TITLE);
                return;
            case 6:
                FiInputEditText fiInputEditText = (FiInputEditText) this.host;
                FlagProvider flagProvider = fiInputEditText.flagProvider;
                // A null flagProvider never blocks. Otherwise, getEnabled() returning true makes
                // the click do nothing.
                if (flagProvider == null || !flagProvider.getEnabled()) {
                    RequestBuilder requestBuilder = fiInputEditText.binding.model;
                    // A nonzero iconRes (seconds left) means a countdown is already running, so the
                    // click does not start another one.
                    if (requestBuilder.iconRes == 0) {
                        // Bound to the main looper so each tick (message 1) runs on the UI thread,
                        // and stored on the widget's handler field.
                        fiInputEditText.handler = new FiInputEditText.CountdownHandler(fiInputEditText, fiInputEditText.getContext().getMainLooper());
                        fiInputEditText.handler.sendEmptyMessageDelayed(1, 1000);
                        // The first tick arrives after 1000 ms, so one second is taken off now.
                        // With timeoutSeconds 60, 59 is set immediately.
                        requestBuilder.setIconRes(requestBuilder.timeoutSeconds - 1);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                FiInputEditText2 fiInputEditText2 = (FiInputEditText2) this.host;
                RequestBuilder requestBuilder2 = fiInputEditText2.binding.inputModel;
                // For gravity (input kind) 3, visibility is reset to hidden before the content is cleared, so
                // the emptied field does not stay in visible mode.
                if (requestBuilder2.gravity == 3) {
                    fiInputEditText2.setPasswordVisibility(requestBuilder2, false);
                }
                requestBuilder2.setContent(null);
                return;
            case 8:
                ContactsFragment contactsFragment = (ContactsFragment) this.host;
                // The popup is built only once and cached in bannerMenu; later clicks reuse it, so
                // atView keeps the view from the first click.
                if (contactsFragment.bannerMenu == null) {
                    contactsFragment.getContext();
                    PopupInfo popupInfo = new PopupInfo();
                    popupInfo.atView = view;
                    popupInfo.hasShadowBg = Boolean.FALSE;
                    // The offsets are 6 dp in each direction and the arrow is 6 dp wide by 5 dp
                    // high, each converted to pixels for the current display.
                    popupInfo.offsetY = XPopupUtils.dp2px(contactsFragment.getContext(), 6.0f);
                    popupInfo.offsetX = XPopupUtils.dp2px(contactsFragment.getContext(), 6.0f);
                    BannerAddPopupMenu bannerAddPopupMenu = new BannerAddPopupMenu(contactsFragment.getContext());
                    bannerAddPopupMenu.setArrowWidth(XPopupUtils.dp2px(contactsFragment.getContext(), 6.0f));
                    bannerAddPopupMenu.setArrowHeight(XPopupUtils.dp2px(contactsFragment.getContext(), 5.0f));
                    bannerAddPopupMenu.popupInfo = popupInfo;
                    contactsFragment.bannerMenu = bannerAddPopupMenu;
                }
                contactsFragment.bannerMenu.show();
                return;
            case 9:
                MineFragment mineFragment = (MineFragment) this.host;
                // Opens the profile editor, using the fragment's activity as the context.
                mineFragment.startActivity(new Intent(mineFragment.getActivity(), EditMineInfoActivity.class));
                return;
            case 10:
                ChangePwdActivity changePwdActivity = (ChangePwdActivity) this.host;
                CapabilityModel capabilityModel = changePwdActivity.binding.mViewModel;
                String newPwd = capabilityModel.code;
                String repeatedPwd = capabilityModel.password;
                String smsCode = capabilityModel.confirm;
                String oldProtectPwd = capabilityModel.phone;
                // The form's fields: code is the new password, password its repetition, confirm the
                // SMS code, phone the old protect password and label the account; mode is the action.
                int action = capabilityModel.mode;
                // Checks run in order; the first failure shows its message and stops, so a request
                // is sent only after every check passes.
                if (action == 0) {
                    // For mode 0, a password that fails isStrongPassword is rejected before the
                    // repeat is compared.
                    if (!AppUtils.isStrongPassword(newPwd)) {
                        changePwdActivity.showConfirmPopup(null, changePwdActivity.getString(R.string.please_input_pwd_with_rules), null, null);
                        return;
                    } else if (!repeatedPwd.equals(newPwd)) {
                        changePwdActivity.showConfirmPopup(null, changePwdActivity.getString(R.string.input_pwd_and_again_not_equal), null, null);
                        return;
                    } else if (smsCode.length() <= 6 && smsCode.length() >= 4) {
                        PersonalInfoPresenter presenter = changePwdActivity.presenter;
                        ImsRepository imsRepository = ViewFinder.userSession;
                        CapabilityModel requestModel = presenter.model;
                        // The request fields are read from the view model's model, not from the
                        // capabilityModel read above. verifySmsCode posts the new login password
                        // with the SMS code (/ms/user/updatePass).
                        Disposable subscription = imsRepository.verifySmsCode(requestModel.label, requestModel.code, requestModel.confirm).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ReloginObserver(presenter));
                        // The subscription is kept in the activity's disposables, and
                        // ReloginObserver takes the result through the presenter on the main
                        // thread.
                        changePwdActivity.disposables.add(subscription);
                        return;
                    } else {
                        changePwdActivity.showConfirmPopup(null, changePwdActivity.getString(R.string.smscode_seems_err), null, null);
                        return;
                    }
                } else if (action == 1) {
                    // Mode 1 changes the protect password, and an empty old value is rejected
                    // first.
                    if (AppUtils.isEmpty(oldProtectPwd)) {
                        changePwdActivity.showConfirmPopup(null, changePwdActivity.getString(R.string.input_old_protectpwd), null, null);
                        return;
                    }
                    String savedProtectPwd = changePwdActivity.savedProtectPassword;
                    // With no saved protect password the old value is not compared at all; with
                    // one saved, it must match exactly.
                    if (savedProtectPwd != null && !oldProtectPwd.equals(savedProtectPwd)) {
                        changePwdActivity.showConfirmPopup(null, changePwdActivity.getString(R.string.old_protectpwd_err), null, null);
                        return;
                    } else if (AppUtils.isEmpty(newPwd) || newPwd.length() < 6 || newPwd.length() > 16) {
                        changePwdActivity.showConfirmPopup(null, changePwdActivity.getString(R.string.protect_pwd_length_limit), null, null);
                        return;
                    } else if (!repeatedPwd.equals(newPwd)) {
                        changePwdActivity.showConfirmPopup(null, changePwdActivity.getString(R.string.input_pwd_and_again_not_equal), null, null);
                        return;
                    } else {
                        PersonalInfoPresenter presenter = changePwdActivity.presenter;
                        ImsRepository imsRepository = ViewFinder.userSession;
                        CapabilityModel requestModel = presenter.model;
                        // ChangePwdObserver receives repeatedPwd, which at this point equals the new
                        // password.
                        Disposable subscription = (Disposable) imsRepository.changePassword(requestModel.label, requestModel.phone, requestModel.code).map(new ResponseHandler(presenter, 3)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ChangePwdObserver(changePwdActivity, repeatedPwd));
                        changePwdActivity.disposables.add(subscription);
                        return;
                    }
                } else {
                    // Any mode other than 0 or 1 only shows an error popup and sends nothing.
                    changePwdActivity.showConfirmPopup(null, "不支持的类型！", null, null);
                    return;
                }
            default:
                // Any code outside 0 to 10 lands here.
                SmsChatActivity smsChatActivity = (SmsChatActivity) this.host;
                ContactGroupModel contactGroupModel = smsChatActivity.binding.getViewModel();
                // With a recipient picked, the click only clears it and goes back to picking one.
                // With none, it opens the member picker with action 1.
                if (contactGroupModel.createTime != null) {
                    contactGroupModel.createTime = null;
                    // createTime is written directly rather than through a setter, so the change
                    // is announced to bindings by hand before the other setters run.
                    contactGroupModel.notifyPropertyChanged(120);
                    contactGroupModel.setDescription(null);
                    contactGroupModel.setDescription(null);
                    contactGroupModel.setPinned(Boolean.TRUE);
                    return;
                }
                Intent intent = new Intent(smsChatActivity, MemberAddListActivity.class);
                intent.putExtra("action", 1);
                // Started through activityLauncher, so any result returns to that launcher's
                // callback.
                smsChatActivity.activityLauncher.launch(intent);
                return;
        }
    }
}
