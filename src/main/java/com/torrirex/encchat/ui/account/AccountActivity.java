/*
 * Hosts the account pages as a stack of fragments in one container and moves between them on
 * ActivityAccountEvent values from the event bus. onCreate inflates the layout and makes sure
 * ViewFinder holds a session. It then turns the "target" intent extra into the first event and
 * dispatches it directly. It also requests the server key on an IO thread and hands the result to
 * AccountObserver on the main thread. Forward events stack a new page over the current one, while
 * back events pop the top page and show the one below. onDestroy clears the ViewFinder fields this
 * flow fills and unregisters the activity from DataEncoder.
 */
package com.torrirex.encchat.ui.account;

import static com.torrirex.encchat.event.AccountStateChangedEvent.AccountStateChangedEnum.STATE_EXIT;
import static com.torrirex.encchat.event.AccountStateChangedEvent.AccountStateChangedEnum.STATE_UNLOGIN;
import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_BACK;
import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_DO_DOWNLOAD_KEY;
import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_TO_CONFIG;
import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_TO_INPUT_PHONE;
import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_TO_LOGIN;
import static com.torrirex.encchat.event.ActivityAccountEvent.Event.EVENT_TO_REGISTER;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import account.ui.AccountConfigFragment;
import account.ui.AccountObserver;
import account.ui.DownloadKeyFragment;
import account.ui.LoginFragment;
import account.ui.RegisterFragment;

import com.torrirex.encchat.event.AccountStateChangedEvent;
import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.account.depart.DepartmentFragment;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.fisecapi.bean.UserSecurityKeyStore;
import com.lxj.xpopup.core.BasePopupView;

import app.databinding.AbstractFragmentBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import logging.Logger;

import app.model.BaseFormModel;
import app.model.DownloadKeyModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.core.PopupInfo;

import app.session.ViewFinder;

import app.storage.DataEncoder;

import app.task.AppContext;
import app.task.ChatDataManager;

/**
 * 会用到Fragment, 注意清理
 */
public class AccountActivity extends BaseActivity{
    public AbstractFragmentBinding binding;      //不要置空

    /**
     * Runs on the main thread because it changes fragments. Forward events hide the top entry of
     * manager.getFragments(), pause it and add the new page to fragment_container_1 under a fixed tag. Back
     * events show the entry below and may finish the activity. onCreate and onBackPressed also
     * call this directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountEvent(ActivityAccountEvent event) {
        // The fragment count is read once, before any transaction, so every case indexes the list
        // as it stood when the event arrived. Forward cases need at least one fragment already
        // present, because they read index fragmentCount-1.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction;
        int fragmentCount = manager.getFragments().size();

        switch(event.getAction()) {
            case EVENT_TO_INPUT_PHONE: {
                transaction = manager.beginTransaction();
                Fragment from = manager.getFragments().get(fragmentCount-1);
                transaction.hide(from);
                // hide() only changes visibility, so the covered page is paused by hand here; the
                // back case pairs this with a direct onResume on the page it shows again.
                manager.getFragments().get(fragmentCount-1).onPause();

                transaction.add(R.id.fragment_container_1, new RegisterStep1Fragment(), "register1View");
                transaction.commit();
                break;
            }
            case EVENT_TO_REGISTER: {
                transaction = manager.beginTransaction();
                Fragment from = manager.getFragments().get(fragmentCount-1);
                transaction.hide(from);
                manager.getFragments().get(fragmentCount-1).onPause();

                transaction.add(R.id.fragment_container_1, new RegisterFragment(), "register2View");
                transaction.commit();
                break;
            }
            case EVENT_CHANGE_DEPARTMENT: {
                transaction = manager.beginTransaction();
                Fragment from = manager.getFragments().get(fragmentCount-1);
                transaction.hide(from);
                manager.getFragments().get(fragmentCount-1).onPause();

                transaction.add(R.id.fragment_container_1, new DepartmentFragment(), "departmentView");
                transaction.commit();
                break;
            }
            case EVENT_TO_DOWNLOAD_KEY: {
                transaction = manager.beginTransaction();
                Fragment from = manager.getFragments().get(fragmentCount-1);
                transaction.hide(from);
                manager.getFragments().get(fragmentCount-1).onPause();

                transaction.add(R.id.fragment_container_1, new DownloadKeyFragment(), "downloadKeyView");
                transaction.commit();
                break;
            }
            // EVENT_CONFIG_ENTER has no body of its own and falls through, so it pops the top page
            // exactly like a back event.
            case EVENT_CONFIG_ENTER:
            case EVENT_BACK: {
                Log.i("TAG", "onAccountEvent: OnBack>>>>> ");
                transaction = manager.beginTransaction();

                // With a single fragment nothing is shown again, but the top fragment is still
                // removed below.
                if(fragmentCount > 1) {
                    Fragment f = manager.getFragments().get(fragmentCount - 2);
                    // getParentFragmentManager is the manager the fragment was added to. Showing
                    // it through this activity's manager is only valid when the two are the same
                    // object, hence the check and the exception.
                    FragmentManager fragmentManager = f.isAdded() ? f.getParentFragmentManager() : null;
                    if (fragmentManager != null && fragmentManager != manager) {
                        throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment "
                                + f.toString() + " is already attached to a FragmentManager.");
                    }
                    // shows the previous fragment again
                    transaction.show(f);
                    f.onResume();
                }
                // The index still refers to the list as counted before this commit, so this
                // removes the page that was on top when back arrived.
                transaction.remove(manager.getFragments().get(fragmentCount-1));
                transaction.commit();

                Logger.info("rbtag420>>> frameCnt: %d", fragmentCount);

                // Example: with 2 pages, removing one leaves 1, so the activity finishes and back
                // on the first page closes it. With 3 pages, 2 stay and the activity stays open.
                if(fragmentCount - 1 == 1) {
                    this.finish();
                }
                break;
            }
            case EVENT_TO_CONFIG: {
                transaction = manager.beginTransaction();
                Fragment from = manager.getFragments().get(fragmentCount-1);
                transaction.hide(from);
                manager.getFragments().get(fragmentCount-1).onPause();

                transaction.add(R.id.fragment_container_1, new AccountConfigFragment(), "accountSetting");
                transaction.commit();
                break;
            }
            case EVENT_TO_LOGIN: {
                Logger.info("tkw,AccountActivity event_to_login");
                transaction = manager.beginTransaction();
                Fragment from = manager.getFragments().get(fragmentCount-1);
                transaction.hide(from);
                manager.getFragments().get(fragmentCount-1).onPause();

                transaction.add(R.id.fragment_container_1, new LoginFragment(), "loginView");
                transaction.commit();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * This subscriber has no thread mode, so it runs on the posting thread. It only reacts to an
     * unlogin or exit state whose action is "account_down_userkey".
     */
    @Subscribe
    public void onAccountStateChanged(AccountStateChangedEvent event) {

        if(event.getState() == STATE_UNLOGIN || event.getState() == STATE_EXIT){
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction;
            String tag;
            String eName = event.getAction();

            if ("account_down_userkey".equals(eName)) {
                transaction = manager.beginTransaction();
                tag = "downloadKeyView";
                // replace drops every page in the container and leaves only the key download page,
                // so the earlier page stack is lost. commitAllowingStateLoss lets the commit go
                // through even after the activity state has been saved.
                transaction.replace(R.id.fragment_container_1, new DownloadKeyFragment(), tag);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same handler and super is not called, so the fragment count
        // alone decides whether the activity finishes.
        onAccountEvent(new ActivityAccountEvent(EVENT_BACK));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated without a parent and its root becomes the content view; the
        // binding's view model is set before the view is shown.
        binding = (AbstractFragmentBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_account, null, false);
        binding.setViewModel(new BaseFormModel());
        setContentView(binding.getRoot());

        setTransparentStatusBar();

        Intent intent = getIntent();
        String entry = intent.getStringExtra("target");

        // An existing session with a pending request is kept as is. Otherwise the singleton is
        // initialized and stored even if initialize threw, since the failure is only logged.
        if (ViewFinder.userSession == null || !ViewFinder.userSession.hasPendingRequest())
        {
            ChatDataManager userSession = ChatDataManager.getInstance();

            try
            {
                userSession.initialize(getApplicationContext());
            }
            catch (Exception ex)
            {
                Logger.error(ex);
            }

            ViewFinder.userSession = userSession;
        }

        // Phone input is the first page when the "target" extra is absent.
        ActivityAccountEvent event = new ActivityAccountEvent(EVENT_TO_INPUT_PHONE);

        if(entry != null){
            // pick the first page from the launch target
            if(entry.equals("account_config")){
                event.setAction(EVENT_TO_CONFIG);
            }
            else if(entry.equals("account_down_userkey")){
                event.setAction(ActivityAccountEvent.Event.EVENT_TO_DOWNLOAD_KEY);
            }
            else if (entry.equals("account_login")) {
                event.setAction(EVENT_TO_LOGIN);
                // For login, the "data" extra is taken as the phone. A DownloadKeyModel is built
                // only when none is cached, and its protect-password flag comes from the session
                // key store.
                String phone = getIntent().getStringExtra("data");
                ViewFinder.phone = phone;
                if(ViewFinder.downloadKeyModel == null){
                    UserSecurityKeyStore store = ViewFinder.userSession.getKeyStore();
                    DownloadKeyModel model = new DownloadKeyModel();
                    model.setNeedProtectPwd(store.getEnableProtectKey());
                    model.setPhone(phone);
                    ViewFinder.downloadKeyModel = model;
                }
            }
            else if (entry.equals("account_register")) {
                event.setAction(EVENT_TO_REGISTER);
            }
            else{
                // Any unrecognised target falls back to phone input and still stores the "data"
                // extra as the phone.
                event.setAction(EVENT_TO_INPUT_PHONE);
                String phone = getIntent().getStringExtra("data");
                ViewFinder.phone = phone;
            }
        }

        // The event is called directly, not posted, so the first page is added synchronously
        // inside onCreate.
        onAccountEvent(event);

        Disposable disposable = ViewFinder.userSession.getServerKey(AccountActivity.this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new AccountObserver(this));
        // The subscription is kept in the inherited disposables container together with the
        // activity's other subscriptions.
        disposables.add(disposable);

        // The registration here pairs with popActivityTask in onDestroy.
        DataEncoder.getInstance().pushActivityTask(this, "1");

        boolean ck_user_agreement_accepted = AppContext.getInstance().getCryptoApi().getBoolean("ck_user_agreement");
        if(!ck_user_agreement_accepted){
            PopupInfo popupConfig = new PopupInfo();
            // Back and outside taps cannot dismiss the agreement popup; its agree and disagree
            // callbacks do nothing here.
            popupConfig.isDismissOnBackPressed = popupConfig.isDismissOnTouchOutside = Boolean.FALSE;

            BasePopupView bpv = new UserAgreementPopup(this, true, new UserAgreementPopup.AgreementListener(){

                @Override
                public void onAgree() {
                }

                @Override
                public void onDisagree() {
                }
            });
            bpv.popupInfo = popupConfig;
            bpv.show();
        }
    }

	@Override
    public void onDestroy() {
        Logger.info("tkw,AccountActivity clear");
        // These static fields are shared with the pages and observers of this flow. Clearing them
        // stops a phone number, model or cached value from leaking into the next launch.
        ViewFinder.phone = null;
        ViewFinder.cachedValue = null;
        ViewFinder.tempValue = null;
        ViewFinder.tempData = null;
        ViewFinder.tempFlag = null;
		ViewFinder.downloadKeyModel = null;
        DataEncoder.getInstance().popActivityTask(this);
        super.onDestroy();
    }
}
