/*
 * Shows the SMS conversation list, wires its clicks and runs the SMS permission flow that controls
 * loading. onCreateView inflates the binding, builds the presenter over a new session group,
 * attaches click listeners and loads with the current grant state. Later loads come from
 * permission callbacks, onResume and event bus events. requestSmsPermission, loadConversations and
 * onResume share two flags: pendingBannerSend marks a send from the banner menu that is waiting
 * for permission, and permissionRetryPending makes onResume reload once after a request. Each call
 * to loadConversations replaces its two RxJava subscriptions.
 */
package app.sms.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.sms.list.SessionManager;
import app.chat3.ActivityActionCallback;
import app.chat3.BindingViewModel;
import app.chat3.ChatActionRunner;
import app.chat3.ClickDispatcher;
import app.chat3.DialogActionCallback;
import app.chat3.MultiSelectPresenter;
import app.chat3.SmsConvObserver;
import app.chat3.SmsReceiverRegistrar;
import app.chat3.StringEventFunction;
import app.databinding.ChatComposerBinding;
import app.department.DepartmentClickListener;
import app.input.ListenerDispatcher;
import app.session.model.ConversationItem;
import app.session.model.SessionGroup;
import app.task.ResponseHandler;
import app.task.ResultMapper;
import app.ui.action.MultiAction;
import app.ui.contacts.SearchFocusListener;

import com.torrirex.encchat.event.ActivityMessageEvent;
import com.torrirex.encchat.event.BannerAddEvent;
import com.torrirex.encchat.event.SmsConversationEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.AsyncRunner;
import com.torrirex.encchat.ui.common.ChatDialogFragment;
import com.torrirex.encchat.ui.common.Releasable;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;
import com.lxj.xpopup.core.BasePopupView;

import app.session.ViewFinder.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

import pub.devrel.easypermissions.EasyPermissions;

import androidx.core.view.ViewCompat;

import logging.Logger;

import home.HomeFragment;

import pub.devrel.easypermissions.helper.PermissionHelper;

public class SmsConversationFragment extends ChatDialogFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * The four permissions whose grant decides whether the list loads and whether a pending send
     * may open the chat screen.
     */
    public static final String[] BASIC_PERMISSIONS = { Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS};
    /**
     * The requested set is the basic four plus phone number and phone state access, but grant
     * checks only test the basic four.
     */
    public static final String[] REQUIRED_PERMISSIONS = { Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_NUMBERS, Manifest.permission.READ_PHONE_STATE};

    /**
     * Banner menu, built lazily by BannerClickListener and reused on later clicks.
     */
    public BasePopupView bannerPopup;
    public ChatComposerBinding binding;
    /**
     * Set after a permission request so that onResume checks the grant again and reloads once.
     */
    public boolean permissionRetryPending = false;

    public MultiSelectPresenter presenter;
    /**
     * True while a send from the banner menu waits for permission; cleared on denial, or when a
     * load with permission opens the chat screen.
     */
    public boolean pendingBannerSend = false;
    /**
     * Cast to HomeFragment to toggle the tab bar; it is null when the fragment is built with the
     * no-argument constructor.
     */
    public Releasable listener;
    private Disposable conversationDisposable;
    private Disposable smsDisposable;

    public SmsConversationFragment(Releasable listener) {
        this.listener = listener;
    }
    public SmsConversationFragment() {
    }

    /**
     * Resets the selected index to 0 and flips select-all mode on the bound group. It then hides
     * the host tab bar while that mode is on and shows it again when the mode is left.
     */
    public void toggleMultiSelect() {
        SessionGroup groupItem = binding.state;
        groupItem.setSelectedIndex(0);
        groupItem.setSelectAll(!groupItem.selectAll);

        Releasable listener = this.listener;
        if(listener != null) {
            ((HomeFragment) listener).setTabBarVisibility(groupItem.selectAll?View.GONE:View.VISIBLE);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Logger.log("xctag718>>> onPermissionDenied!!! ");
        // Clearing the pending send means a later grant only reloads the list instead of opening
        // the chat screen.
        pendingBannerSend = false;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Reloads with the current grant of the four basic permissions. The request code and the
        // list of permissions are ignored.
        loadConversations(EasyPermissions.hasPermissions(getContext(), BASIC_PERMISSIONS));
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView( inflater,  container,  savedInstanceState);

        binding = (ChatComposerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_sms_conversation, container, false);
        SessionGroup groupItem = new SessionGroup();
        presenter = new MultiSelectPresenter(this, binding, groupItem, getContext());
        binding.attachButton.setOnClickListener(new BannerClickListener(this,0));
        binding.sendButton.setOnClickListener(new ConversationClickListener(this,0));
        // The adapter is read from binding.state, so that state must already be set once the
        // presenter has been built.
        SessionManager itemAdapter = binding.state.items;
        itemAdapter.setOnItemClickListener(new ListenerDispatcher(this,18));
        itemAdapter.addOnItemChildClickListener(R.id.multicheck,new DepartmentClickListener(this,2));
        itemAdapter.setOnItemLongClickListener(new ClickDispatcher(this,itemAdapter,9));
        // The first load reflects the current grant; without it the list shows its unpermitted
        // state, and nothing is requested here.
        loadConversations(EasyPermissions.hasPermissions(getContext(), BASIC_PERMISSIONS));

        // The confirm button asks for permission, the title hands the selection to the presenter,
        // and the hint text opens the delete confirmation.
        binding.confirmButton.setOnClickListener(new ActionClickListener(this,0));
        binding.emojiPanel.reloadButton.setOnClickListener(new BannerClickListener(this,1));
        binding.titleText.setOnClickListener(new ConversationClickListener(this,1));
        binding.hintText.setOnClickListener(new ActionClickListener(this,1));

        ViewCompat.setTransitionName(binding.messageInput, "searchInput");
        binding.messageInput.setOnFocusChangeListener(new SearchFocusListener(this,3));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is null after this, so handlers that read binding.state need a live view.
        binding.unbind();
        binding = null;
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onLongClickMenuEvent(SmsConversationEvent event) {
        // Only the five actions listed here do anything; any other action is ignored.
        if(event.getAction() == SmsConversationEvent.ACTION_MULTI_SELECT) {
            toggleMultiSelect();
        }
        else if(event.getAction() == SmsConversationEvent.ACTION_PINTOP) {
            MultiSelectPresenter p = presenter;
            Objects.requireNonNull(p);
            // Pin and unpin run the same function through the async runner: true for ACTION_PINTOP
            // and false for ACTION_CANCEL_PINTOP. requireNonNull only checks that the presenter
            // exists.
            AsyncRunner.runAsync(new StringEventFunction(event.getTid(),true),  null);
        }
        else if(event.getAction() == SmsConversationEvent.ACTION_CANCEL_PINTOP) {
            MultiSelectPresenter p = presenter;
            Objects.requireNonNull(p);
            AsyncRunner.runAsync(new StringEventFunction(event.getTid(),false),  null);
        }
        else if(event.getAction() == SmsConversationEvent.ACTION_MARK_SEEN) {
            // Marking as seen passes a null listener together with the event's tid.
            presenter.sendSelected(null,event.getTid());
        }
        else if(event.getAction() == SmsConversationEvent.ACTION_REMOVE_CONVERSATION) {
            // Removing one conversation also waits for confirmation; the delete action is built
            // with the event itself.
            showConfirmBottomPopup(null,
                    getString(R.string.confirm_to_delete_sms_conversation),
                    new ActionItem(getString(R.string.delete), new MultiAction(this,event,2)),
                    new ActionItem(getString(R.string.cancel), ActivityActionCallback.CLEAR_VALUE)
            );
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onMessageEvent(ActivityMessageEvent msgEvent) {
        if(msgEvent.getAction() == ActivityMessageEvent.ACTION_BACKPRESS) {
            // Back press only leaves select-all mode and does nothing when that mode is off.
            if(binding.state.selectAll) {
                toggleMultiSelect();
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onBannerMenuEvent(BannerAddEvent bannerEvent) {
        Logger.log("xctag718>>> smsFragment收到event:%d ", bannerEvent.getAction());
        if(BannerAddEvent.ACTION_SEND_ENC_SMS == bannerEvent.getAction()) {
            // The flag is set before the request, so a load with permission opens the chat screen,
            // and that load may happen at once if the permission is already held.
            pendingBannerSend = true;
            requestSmsPermission();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onSmsConversationEvent(SmsConversationEvent event) {
        if(event.getAction() == SmsConversationEvent.ACTION_CONVERSATION_UPDATE) {
            // Update events reload as if permission were granted, without checking it.
            loadConversations(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a banner send is still waiting and the basic grant is missing, a popup offers to
        // grant the permission or cancel.
        if(pendingBannerSend && !EasyPermissions.hasPermissions(getContext(), BASIC_PERMISSIONS)) {
            Logger.log("xctag718>>> 申请权限！！！！2 ");
            showConfirmPopup(
                    getString(R.string.need_permission),
                    getString(R.string.sms_premission_need),
                    new ActionItem(getString(R.string.to_gaint_permission), new ChatActionRunner(this,9)),
                    new ActionItem(getString(R.string.cancel), new DialogActionCallback(this,8))
            );
        }
        // Runs once per permission request: it reloads with the current grant and clears the flag.
        if(permissionRetryPending) {
            loadConversations(EasyPermissions.hasPermissions(getContext(), BASIC_PERMISSIONS));
            permissionRetryPending = false;
        }
    }

    @Override
    public BindingViewModel getReleasable() {
        return presenter;
    }

    /**
     * If the four basic permissions are held, this only loads. Otherwise it asks for all six
     * through EasyPermissions and shows a rationale dialog first when one is due. It then loads in
     * the unpermitted state and marks onResume to reload.
     */
    public final void requestSmsPermission() {
        if(EasyPermissions.hasPermissions(getContext(), BASIC_PERMISSIONS)) {
            loadConversations(true);
            return;
        }
        Logger.log("xctag718>>> 申请权限！！！！1 ");
        String[] M = REQUIRED_PERMISSIONS;
        PermissionHelper<Fragment> permissionHelper = PermissionHelper.newInstance(this);
        String rationale = getString(R.string.need_permission_sms);
        if (rationale == null) {
            rationale = permissionHelper.getContext().getString(R.string.rationale_ask);
        }
        String positiveButton = permissionHelper.getContext().getString(android.R.string.ok);
        String negativeButton = permissionHelper.getContext().getString(android.R.string.cancel);

        String[] perms = M.clone();
        if (EasyPermissions.hasPermissions(permissionHelper.getContext(), perms)) {
            // everything is already granted: report it straight back as granted
            Object host = permissionHelper.getHost();
            String[] permsarray = M.clone();
            int[] grantResults = new int[permsarray.length];
            int N = permsarray.length;
            for (int i = 0; i < N; i++) {
                grantResults[i] = PackageManager.PERMISSION_GRANTED;
            }
            // Every path in this method uses request code 1004.
            int requestCode = 1004;
            EasyPermissions.onRequestPermissionsResult(requestCode, permsarray, grantResults, host);
        } else {
            String[] permsarray = M.clone();
            // The rationale is shown if any one of the six permissions needs it, for example after
            // the user has denied READ_SMS once.
            if (Arrays.stream(permsarray).anyMatch(permissionHelper::shouldShowRequestPermissionRationale)) {
                int requestCode = 1004;
                permissionHelper.showRequestPermissionRationale(rationale, positiveButton, negativeButton, R.style.Theme_FeAlertDialog, requestCode, permsarray);
            } else {
                int i = 1004;
                permissionHelper.directRequestPermissions(i, permsarray);
            }
        }
        // Runs right after the request starts, before any result, so the list first shows the
        // unpermitted state; the grant callback or onResume loads again.
        loadConversations(false);
        permissionRetryPending = true;
    }

    /**
     * loaded is the permission state. Each call subscribes anew and adds two disposables to the
     * presenter; the ones from the previous call are disposed first.
     */
    public final void loadConversations(boolean loaded) {
        // A pending banner send is used up here: with permission, it opens the chat screen once
        // and clears the flag.
        if(loaded && pendingBannerSend) {
            pendingBannerSend = false;
            Intent intent = new Intent(getContext(), SmsChatActivity.class);
            startActivity(intent);
        }
        MultiSelectPresenter presenter = this.presenter;

        SessionGroup groupItem = presenter.model;
        // Both flags take the same value, and each assignment is followed by its own notify call
        // so bound views refresh.
        groupItem.mounted = loaded;
        groupItem.notifyPropertyChanged(68);

        SessionGroup groupItem2 = presenter.model;
        groupItem2.permitted = loaded;
        groupItem2.notifyPropertyChanged(69);

        // Disposing the previous pair first keeps at most one live subscription of each kind
        // across repeated calls.
        if (conversationDisposable != null) {
            conversationDisposable.dispose();
        }
        if (smsDisposable != null) {
            smsDisposable.dispose();
        }
        // Merges chat and key notifications with the user's boolean state, maps each emission, and
        // is subscribed on the io scheduler and observed on the main thread.
        Disposable disposable = (Disposable) Observable.merge(
                UserSession.getNotifyCenter().chatSubject,
                UserSession.getNotifyCenter().pkeySubject,
                UserSession.current().observeBooleanState()).map(new ResponseHandler(presenter, 11))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SmsConvObserver(presenter));
        conversationDisposable = disposable;
        // Each disposable is held both here, for replacement on the next call, and in the
        // presenter's collection.
        presenter.getDisposables().add(disposable);

        // The second stream watches only the boolean state and feeds the receiver registrar, using
        // the same schedulers.
        disposable = (Disposable) UserSession.current().observeBooleanState()
                .map(new ResultMapper(presenter, 11))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SmsReceiverRegistrar(presenter));
        smsDisposable = disposable;
        presenter.getDisposables().add(disposable);
    }

    public final void openConversation(int i) {
        // The send button calls this with -1; when no item comes back, the chat screen opens
        // without a tid extra.
        ConversationItem conversationItem = binding.state.items.getItem(i);
        Intent intent = new Intent(getContext(), SmsChatActivity.class);
        if (conversationItem != null) {
            // The item's title is passed as the tid.
            intent.putExtra("tid", conversationItem.title);
        }
        startActivity(intent);

    }

}
