/*
 * Main tabbed screen. A `ViewPager2` holds the IM, SMS, optional server, contacts and mine
 * fragments, and `selectTab` keeps the static `currentTab`, the pager, the system bar flags and
 * `tabState` in step for both clicks and swipes. `onCreate` adds the badge and read-count
 * observers to `disposables`. It then either shows the user agreement popup or builds the login,
 * update and network helpers directly; later EventBus handlers and `onDestroy` depend on those
 * helpers. A further account-state subscription routes a stored push payload once the account is
 * logged in, and the EventBus handlers react to account state, banner actions, in-app notification
 * clicks, incoming calls, network changes and download requests.
 */
package com.torrirex.encchat.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.action.LoginHelper;
import app.ChatApplication;
import app.call.IncomingCallNotifier;
import app.notification.check.NotifyTargetChecker;
import app.ui.contacts.ContactsFragment;
import app.session.ViewFinder.UserSession;
import app.counter.ObservableViewModel;
import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;
import app.databinding.MainTabBinding;
import app.notification.handler.ContactInviteObserver;
import app.notification.handler.GroupInviteObserver;
import app.notification.handler.NotifyContext;
import home.FloatPermissionGrantListener;
import home.FloatPermissionIgnoreListener;
import home.MessageItemClickListener;
import home.NotifyBadgeObserver;
import home.ReadCountObserver;
import app.imchat.ImConversationFragment;
import logging.Logger;
import app.login.NetworkEventController;
import app.login.PlaceholderController;
import app.login.UpdateManager;
import app.mine.MineFragment;
import app.model3.NotifyInfo;
import app.ims.request.ServerConnector;
import server.ServerConvFragment;
import app.sms.ui.SmsConversationFragment;
import app.storage.DataEncoder;
import app.support.DeviceIdProvider;
import app.support.MmkvStorage;
import app.task.AppContext;
import app.task.RealmActionFunction;
import app.task.SharedResultMapper;
import app.chat3.BindingViewModel;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.torrirex.encchat.event.AccountStateChangedEvent;
import com.torrirex.encchat.event.ActivityMessageEvent;
import com.torrirex.encchat.event.BannerAddEvent;
import com.torrirex.encchat.event.DismissDialerActivityEvent;
import com.torrirex.encchat.event.DownloadNewApkEvent;
import com.torrirex.encchat.event.GolbalNotifInAppClickedEvent;
import com.torrirex.encchat.event.IncomingCallEvent;
import com.torrirex.encchat.event.NetworkChangedEvent;
import com.torrirex.encchat.event.OfflineEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.account.UserAgreementPopup;
import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.common.DialogActivity;
import com.torrirex.encchat.ui.common.FragmentListAdapter;
import com.torrirex.encchat.ui.common.ViewPagerScroller;
import com.torrirex.encchat.ui.contact.groupinfo.GroupInfoActivity;
import com.torrirex.encchat.ui.contact.newfriend.NewfriendActivity;
import com.torrirex.encchat.ui.contact.personinfo.ContactInfoActivity;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.http.HttpRequestUtil;
import com.torrirex.ims.httprespbean.LoginResponseData;
import com.torrirex.ims.observer.OnNextDisposableObserver;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EchatMainActivity extends DialogActivity {

    /**
     * Created in `onCreate`, or in `onAgree` when the agreement popup is shown, so it is null
     * until then; `onResume` and `onDestroy` check it for null.
     */
    public UpdateManager apkDownloader;

    /**
     * Binding view model for the tab strip; its `marginEnd` holds the selected page index, written
     * by `selectTab` and compared in `onTabItemClicked`.
     */
    public ObservableViewModel tabState;

    public PlaceholderController taskHandler;

    /**
     * Receives `NetworkChangedEvent` through `onNetworkChanged`; it stays null until the helpers
     * are created, which the event handler checks.
     */
    public NetworkEventController networkMonitor;

    /**
     * `LoginHelper` used by `onAccountStateChanged` for auto login; it is set to null in
     * `onDestroy`.
     */
    public LoginHelper networkProcessor;

    /**
     * Wraps the pager for `scrollToPage`, used for the first page in `onCreate` and for
     * swipe-driven `selectTab` calls.
     */
    public ViewPagerScroller tabPagerHelper;


    public MainTabBinding binding;

    /**
     * Static, so it outlives an instance and is shared by all of them; `onCreate` resets it to 0,
     * and `onBackPressed` reads it to decide whether a back press goes to the IM or SMS fragment.
     */
    public static int currentTab = 0;

    /**
     * True between `onResume` and `onPause`.
     */
    public boolean isResumed = false;

    /**
     * Page index of the contacts fragment; 2 matches the page list when `ServerConvFragment` is
     * not added (IM 0, SMS 1, contacts 2, mine 3). `onCreate` sets it again.
     */
    public static int contactsTab = 2;

    /**
     * Page index of the mine fragment, 3 in the same four-page layout; reset in `onCreate` like
     * `contactsTab`.
     */
    public static int mineTab = 3;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("gyz","EchatMainActivity oncreate start");

        this.setTransparentStatusBar();

        // A missing external files directory is only logged and startup continues. If
        // `getExternalFilesDir` returns null, the resulting NullPointerException is caught by the
        // same handler.
        try {
            if (!getExternalFilesDir("").exists()) {
                throw new Exception("Can't access sdcard data files access");
            }
        } catch (Exception e) {
            Logger.exception(e);
        }

        // Inflated with no parent and later passed to `setContentView`, so `binding` exists before
        // anything reads `binding.pager`.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_chatmain, null, false, null);
        tabState = new ObservableViewModel();
        // Reset here because the static value may still hold the tab of a previous instance.
        currentTab = 0;
        // `marginEnd` 0 marks the IM tab selected in the strip before the view model is attached
        // to the binding.
        tabState.setMarginEnd(0);
        binding.setViewModel(tabState);

        setContentView(binding.getRoot());
        // With `loading` false here, the check below skips `ServerConvFragment`, which leaves
        // pages at IM 0, SMS 1, contacts 2 and mine 3.
        tabState.loading = false;
        tabState.maxLines = 2;
        tabState.minLines = 3;
        tabState.notifyPropertyChanged(172);
        contactsTab = 2;
        mineTab = 3;

        ArrayList<Fragment> fragments = new ArrayList<>();
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), getLifecycle());

        // One listener instance is shared by the IM and SMS conversation fragments.
        MessageItemClickListener listener = new MessageItemClickListener(this);

        fragments.add(new ImConversationFragment(listener));
        fragments.add(new SmsConversationFragment(listener));

        // When added, `ServerConvFragment` takes index 2, the page that `onTabItemClicked` selects
        // for `webview_layout`.
        if (tabState.loading) {
            fragments.add(new ServerConvFragment());
        }

        fragments.add(new ContactsFragment());

        fragments.add(new MineFragment());

        // The list must be on the adapter before the adapter is set on the pager, because the
        // pager asks it for pages as soon as it is attached.
        adapter.fragments = fragments;
        PageChangeListener pageListener = new PageChangeListener();
        // Each swipe reaches `selectTab(idx, false)` through this callback, so the strip and
        // system bars follow the pager.
        binding.pager.registerOnPageChangeCallback(pageListener);

        // Set View Pager Adapter
        binding.pager.setAdapter(adapter);
        tabPagerHelper = new ViewPagerScroller(binding.pager, 800);
        // make sure the first tab is selected
        tabPagerHelper.scrollToPage(currentTab);
        // Keeps one page on each side of the current one created, so neighbouring tabs do not
        // rebuild on every switch.
        binding.pager.setOffscreenPageLimit(1);
        binding.pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        List<ObservableSource<?>> tobeChecked = new ArrayList<>();
        tobeChecked.add(UserSession.getNotifyCenter().sessionSubject);
        tobeChecked.add(UserSession.getNotifyCenter().groupSubject);
        tobeChecked.add(UserSession.getNotifyCenter().badgeCountSubject);
        tobeChecked.add(UserSession.getNotifyCenter().chatSubject);
        tobeChecked.add(UserSession.getNotifyCenter().unreadCountSubject);

        // The five notify streams feed one badge observer. It subscribes on io, maps with
        // SharedResultMapper and delivers on the main thread. Adding it to disposables ties it to the
        // same container the helpers below receive.
        Disposable fListener = (Disposable) Observable.mergeArray(UserSession.getNotifyCenter().sessionSubject,
                        UserSession.getNotifyCenter().groupSubject,
                        UserSession.getNotifyCenter().badgeCountSubject,
                        UserSession.getNotifyCenter().chatSubject,
                        UserSession.getNotifyCenter().unreadCountSubject)
                .subscribeOn(Schedulers.io())
                .map(SharedResultMapper.DRAFT_MAP).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NotifyBadgeObserver(this));
        disposables.add(fListener);

        // `ReadCountObserver` receives `totalCountSubject` values on the main thread and is kept
        // in the same `disposables` container as the badge observer.
        Disposable disposable = UserSession.getNotifyCenter()
                .totalCountSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ReadCountObserver(this));
        disposables.add(disposable);

        EchatMainActivity ctx = this;
        ((ChatApplication) getApplication()).setMainContext(new WeakReference<>(this));
        CryptoManager cryptoManager = AppContext.getInstance().getCryptoApi();
        // A false `ck_user_agreement` flag means the agreement has not been accepted. In that case
        // the helpers are created only in `onAgree`, and `networkProcessor`, `apkDownloader` and
        // `networkMonitor` stay null until the user agrees.
        if (!cryptoManager.getBoolean("ck_user_agreement")) {
            PopupInfo config = new PopupInfo();
            // Back press and outside touch cannot dismiss the popup, so the user has to choose
            // agree or disagree.
            config.isDismissOnBackPressed = config.isDismissOnTouchOutside = Boolean.FALSE;
            BasePopupView popupView = new UserAgreementPopup(this,false, new UserAgreementPopup.AgreementListener(){

                @Override
                public void onAgree() {
                    // 转入正常逻辑
                    networkProcessor = new LoginHelper();
                    apkDownloader = new UpdateManager(disposables, EchatMainActivity.this);

                    networkMonitor = new NetworkEventController(disposables, EchatMainActivity.this, networkProcessor);

                    // Unlike the branch where the agreement is already accepted, this path pushes
                    // the device id into `HttpRequestUtil`, the server connector and the crypto
                    // manager and calls `ensureConnected`; it does not call
                    // `UserSession.initAccountState`.
                    String deviceId = new DeviceIdProvider().getDeviceId(getApplicationContext());
                    HttpRequestUtil.setDeviceId(deviceId);
                    AppContext cryptoService = AppContext.getInstance();
                    ServerConnector ims = cryptoService.serverConnector;
                    // Either the connector or the crypto API may be null; then only the parts that
                    // exist receive the id, and `HttpRequestUtil` always gets it.
                    if(ims != null){
                        ims.deviceId = deviceId;
                        ims.ensureConnected();
                    }
                    CryptoApi cryptoApi = cryptoService.cryptoApi;
                    if(cryptoApi != null){
                        // The cast requires the `CryptoApi` instance to be a `CryptoManager`; any
                        // other implementation throws `ClassCastException` here.
                        CryptoManager cryptoManager = (CryptoManager) cryptoApi;
                        cryptoManager.deviceId = deviceId;
                    }

                }

                @Override
                public void onDisagree() {
                    // Disagreeing finishes the activity. Separately, `onBackPressed` exits the
                    // process while the agreement flag is still false.
                    ctx.finish();
                }

            });
            popupView.popupInfo = config;
            // `show` is called only when the popup is not already showing, so it is never shown
            // twice.
            if (!popupView.isShow()) {
                popupView.show();
            }
        } else {
            // 转入正常逻辑
            networkProcessor = new LoginHelper();
            apkDownloader = new UpdateManager(disposables, this);
            Log.d("gyz","EchatMainActivity oncreate start NetworkProcessor");

            networkMonitor = new NetworkEventController(disposables, this, networkProcessor);
            // Only this branch starts account state here; the string is a caller label passed to
            // `initAccountState`.
            UserSession.initAccountState("EchatMainActivity init");
        }

        // Routes a notification payload stored in ChatApplication.sPushPayload once the account
        // reaches LOGINED. Other states, or an empty payload, leave the observer subscribed and
        // waiting.
        disposables.add((Disposable) UserSession.observeAccountState().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new OnNextDisposableObserver() {
            @Override
            public void onNext(Object t) {
                AccountStateBean accountStateBean = (AccountStateBean) t;
                Logger.debug("gyz accountState:%s  ",accountStateBean.getAccountState());

                // Other states are only logged, and the subscription stays alive so a later
                // LOGINED can still route the payload.
                if (accountStateBean.getAccountState() == AccountStateBean.AccountStateEnum.LOGINED) {

                    String payload = ChatApplication.sPushPayload;
                    if(!TextUtils.isEmpty(payload)){
                        NotifyContext nCtx = new NotifyContext(EchatMainActivity.this);
                        if (!TextUtils.isEmpty(payload)) {
                            // The payload is JSON with msgType and data. Type 1 opens the IM chat for
                            // the session id resolved from data. Types 2 and 3 subscribe invite
                            // observers, 4 is ignored, and 5 is an incoming call.
                            JSONObject notifyObj = JSON.parseObject(payload);
                            // `msgType` is read with `getString` and compared as text, so both a
                            // JSON string "1" and a number 1 match the first branch.
                            String msgType = notifyObj.getString("msgType");
                            if ("1".equals(msgType)) {
                                String dataStr = notifyObj.getString("data");
                                // `dataStr` is resolved to a session id by running
                                // `RealmActionFunction` with argument 3 on the executor. A null or
                                // empty result opens no chat, but the payload is still cleared
                                // afterwards.
                                String sessionId = (String) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmActionFunction(dataStr, 3), true);
                                if (!TextUtils.isEmpty(sessionId)) {
                                    Intent i = new Intent(nCtx.context, ImsChatActivity.class);
                                    i.putExtra("tid", sessionId);
                                    nCtx.context.startActivity(i);
                                }
                            } else if ("2".equals(msgType)) {
                                //        GROUP_INVITE

                                Logger.debug("NotificationMessageHandle  sessionId: GROUP_INVITE");
                                // Group invites are handled by an observer on `sessionSubject`,
                                // which receives the whole parsed `notifyObj`.
                                OnNextDisposableObserver observer = new GroupInviteObserver(nCtx, notifyObj);
                                UserSession.getNotifyCenter().sessionSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
                            } else if ("3".equals(msgType)) {
                                //        FRIEND_INVITE

                                Logger.debug("NotificationMessageHandle  sessionId: FRIEND_INVITE");
                                // Friend invites subscribe to `groupSubject`, not
                                // `sessionSubject`, with their own observer.
                                OnNextDisposableObserver observer = new ContactInviteObserver(nCtx, notifyObj);
                                UserSession.getNotifyCenter().groupSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer);
                            } else if ("4".equals(msgType)) {
                            } else if ("5".equals(msgType)) {
                                //        INCOMING_CALL;  // 收到来电
                                JSONObject callData = JSON.parseObject(notifyObj.getString("data"));
                                // A missing call type defaults to 0 before the event is built.
                                Integer callType = callData.getInteger("type");
                                if(callType == null){
                                    callType = 0;
                                }
                                String from = callData.getString("from");
                                // Without a caller, the notification is logged as an error and no
                                // call UI is raised.
                                if(from == null){
                                    Logger.error("getuitest没有找到主叫方信息！");
                                }else {
                                    Long calltime = callData.getLong("time");

                                    String stype = callData.getString("protocalType");
                                    // A Cancel protocol type clears the notification with id 1006
                                    // and posts `DismissDialerActivityEvent`, whatever the time
                                    // field says.
                                    if ("Cancel".equals(stype)) {
                                        Logger.debug("getuitestxctag526>>> 取消呼叫！！！！！");
                                        nCtx.context.getSystemService(NotificationManager.class).cancel(1006);
                                        EventBus.getDefault().post(new DismissDialerActivityEvent());
                                    }else {
                                        // Only calls stamped within 20 seconds of now are raised.
                                        // With time 1000 ms before now the event is posted; at
                                        // 25000 ms before now, or with no time, nothing happens.
                                        if (calltime != null && System.currentTimeMillis() - calltime <= 20 * 1000l) {
                                            // `getLoginData` must be non-null here, because its
                                            // phone is read directly for `setDialer` while `from`
                                            // goes into `setDialee`.
                                            LoginResponseData loginResponseData = UserSession.getLoginData();
                                            IncomingCallEvent event = new IncomingCallEvent().setCallType(callType).setDialee(from).setDialer(loginResponseData.getPhone());
                                            EventBus.getDefault().post(event);
                                        }
                                    }
                                }
                            }
                        }
                        // The payload is cleared and the observer disposed after any non-empty one,
                        // even an unknown msgType. So each payload is routed at most once.
                        ChatApplication.sPushPayload = "";
                        dispose();
                    }

                }
            }
        }));

    }
    @Override
    public void onDestroy() {
        // Each helper is released only if it exists, since the agreement path may have left any of
        // them null.
        super.onDestroy();
        Logger.debug("xctag523>>> onDestroy!");
        if (this.taskHandler != null) {
            this.taskHandler.release();
        }
        if (this.apkDownloader != null) {
            this.apkDownloader.release();
        }
        if (this.networkMonitor != null) {
            this.networkMonitor.release();
        }
        this.networkProcessor = null;
        // The adapter is detached while the binding is still valid; the binding is unbound and
        // cleared just below.
        this.binding.pager.setAdapter(null);
        // When the application's started flag is false, the session goes offline and an
        // `OfflineEvent` with a fresh random UUID is posted, so each offline event carries a
        // distinct id.
        if (!((ChatApplication) getApplication()).started) {
            UserSession.goOffline();
            EventBus.getDefault().post(new OfflineEvent(UUID.randomUUID().toString()));
        }
        this.binding.unbind();
        // After this `binding` is null, so any method that reads it must not run on this instance
        // once `onDestroy` has finished.
        this.binding = null;
    }

    @Subscribe
    public void onAccountStateChanged(AccountStateChangedEvent event) {
        // Delivered on the posting thread, the EventBus default mode. LOGINED starts auto login
        // through `networkProcessor`, which must already exist at that point.
        if (event.getState() == AccountStateChangedEvent.AccountStateChangedEnum.STATE_LOGINED) {
            // 自动登录
            Logger.debug(" 自动登录开始》》》》》");
            this.networkProcessor.handleAutoLogin(this, null);
        } else if (event.getState() == AccountStateChangedEvent.AccountStateChangedEnum.STATE_UNLOGIN) {
            // 跳转到account登录页面
            String pkg = DataEncoder.getInstance().getTaskName(AccountActivity.class);
            if (pkg != null && pkg.length() > 0) {
                return;
            }
            Intent intent = new Intent(this, AccountActivity.class);
            // The target and data extras are added only when the event carries them, so
            // `AccountActivity` may receive neither, one or both.
            if (event.getAction() != null)
                intent.putExtra("target", event.getAction());
            if (event.getData() != null)
                intent.putExtra("data", event.getData());
            startActivity(intent);
            Logger.debug("xctag1013>> 跳转到accout页面 ");
        } else if (event.getState() == AccountStateChangedEvent.AccountStateChangedEnum.STATE_EXIT) {
        }
    }

    @Override
    public void onBackPressed() {
        // Without an accepted agreement, back ends the whole process at once, and nothing else
        // runs.
        if(AppContext.getInstance().getCryptoApi().getBoolean("ck_user_agreement") == false){
            System.exit(0);
        }
        // With the button row hidden on the IM or SMS tab, the back press is forwarded as an
        // `ActivityMessageEvent` and the activity stays.
        if (this.binding.buttonRow.getVisibility() == View.GONE && (currentTab == 0 || currentTab == 1)) {
            EventBus.getDefault().post(new ActivityMessageEvent().setAction(ActivityMessageEvent.ACTION_BACKPRESS));
        } else {
            Logger.debug("xctag523> onBackPress!!!!!");
            MmkvStorage storage = new MmkvStorage(this);
            try {
                // The overlay permission prompt appears at most once. The
                // `ck_float_permission_ask` key is stored before the popup is shown, and later
                // back presses skip the prompt even if the permission is still missing; while the
                // prompt is shown, this back press ends there.
                Boolean permissionFloat = PermissionUtils.isGrantedDrawOverlays();

                // 展示请求授予float权限界面
                if(TextUtils.isEmpty(storage.getString("ck_float_permission_ask"))
                        && permissionFloat == false){
                    HashMap<String,String> map = new HashMap<>();
                    map.put("ck_float_permission_ask","has_asked");
                    storage.putAll(map);


                    showConfirmPopup(getString(R.string.float_permission), getString(R.string.suggestion_giveme_float_permission),
                            new ActionItem(getString(R.string.go_to_grant), new FloatPermissionGrantListener(this)),
                            new ActionItem(getString(R.string.ignore), new FloatPermissionIgnoreListener(this)));
                    return;
                }
            } catch (IOException e) {
                // An `IOException` from the storage is rethrown as a `RuntimeException`, so it is
                // not swallowed.
                throw new RuntimeException(e);
            }
            try {
                // Not being logged in, or any exception while reading the state, finishes the
                // activity; a logged-in user instead sends the app to the background through
                // `BackgroundHelper`.
                if (UserSession.getAccountStateBean().getAccountState() != AccountStateBean.AccountStateEnum.LOGINED) {
                    finish();
                    return;
                }
            }catch (Exception ex){
                finish();
                return;
            }
            BackgroundHelper.moveToBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBannerMenuEvent(BannerAddEvent event) {
        Logger.debug("xctag718>>> MainActivity收到event:%d ", event.getAction());
        // Logged-out users are sent to `AccountActivity` for every action except
        // `ACTION_SEND_ENC_SMS`. That action skips the first branch and only switches to the SMS
        // tab, page 1.
        if (UserSession.getAccountStateBean().getAccountState() != AccountStateBean.AccountStateEnum.LOGINED && event.getAction() != BannerAddEvent.ACTION_SEND_ENC_SMS) {
            Intent i = new Intent(this, AccountActivity.class);
            startActivity(i);
        } else if (event.getAction() == BannerAddEvent.ACTION_NEW_GROUP_CHAT) {
            Intent i = new Intent(this, ImsChatActivity.class);
            // `from` is 1 for `ACTION_NEW_GROUP_CHAT` and 2 for `ACTION_NEW_CHAT`; both start the
            // chat screen and then select the messages tab.
            i.putExtra("from", 1);
            startActivity(i);
            selectTab(0, true);
        } else if (event.getAction() == BannerAddEvent.ACTION_NEW_CHAT) {
            Intent i = new Intent(this, ImsChatActivity.class);
            i.putExtra("from", 2);
            startActivity(i);
            selectTab(0, true);
        } else if (event.getAction() == BannerAddEvent.ACTION_ADD_FRIEND) {
            Intent i = new Intent(this, NewfriendActivity.class);
            i.putExtra("addType", 1);
            startActivity(i);
            selectTab(contactsTab, true);
        } else if (event.getAction() == BannerAddEvent.ACTION_SEND_ENC_SMS) {
            selectTab(1, true);
        }
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onGolNotClickedEvent(GolbalNotifInAppClickedEvent event) {
        // Only a visibility of 0 opens a detail screen, while each of the five handled actions
        // still selects its tab. For example, an SMS notification with visibility 1 switches to
        // page 1 and starts nothing; other actions do nothing.
        int targetVisibility = NotifyTargetChecker.isTargetVisible(event.getAction(), event.getEventAttachedTid());

        Intent intent = null;
        if (event.getAction() == NotifyInfo.NotifyType.NOTIFY_SMSMSG) {
            selectTab(1, true);
            if (targetVisibility == 0) {
                intent = new Intent(this, SmsChatActivity.class);
                intent.putExtra("tid", event.getEventAttachedTid());
            }
        } else if (event.getAction() == NotifyInfo.NotifyType.NOTIFY_IMSMSG) {
            selectTab(0, true);
            if (targetVisibility == 0) {
                intent = new Intent(this, ImsChatActivity.class);
                intent.putExtra("tid", event.getEventAttachedTid());
            }
        } else if (event.getAction() == NotifyInfo.NotifyType.NOTIFY_FRIENDREQ) {
            selectTab(contactsTab, true);
            if (targetVisibility == 0) {
                intent = new Intent(this, ContactInfoActivity.class);
                intent.putExtra("tid", event.getEventAttachedTid()).putExtra("from", 1);
            }
        } else if (event.getAction() == NotifyInfo.NotifyType.NOTIFY_FRIENDAGREED) {
            selectTab(contactsTab, true);
            if (targetVisibility == 0) {
                intent = new Intent(this, ContactInfoActivity.class);
                intent.putExtra("tid", event.getEventAttachedTid()).putExtra("from", 0);
            }
        } else if (event.getAction() == NotifyInfo.NotifyType.NOTIFY_GROUPNOT) {
            selectTab(contactsTab, true);
            if (targetVisibility == 0) {
                intent = new Intent(this, GroupInfoActivity.class);
                intent.putExtra("tid", event.getEventAttachedTid());
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIncomingCall(final IncomingCallEvent event) {
        Logger.debug("xctag525>>> onIncomingCall!!! ");
        // The handler already runs on the main thread, so posting to the main looper delays
        // showing the call UI until the current event dispatch has returned.
        Handler mainHandler = new Handler(this.getMainLooper());
        mainHandler.post(new java.lang.Runnable() {
            @Override
            public void run() {
                IncomingCallNotifier notifier = new IncomingCallNotifier();
                notifier.showIncomingCall(EchatMainActivity.this, event);
            }
        });
    }

    @Subscribe
    public void onNetworkChangedEvent(NetworkChangedEvent event) {
        if (networkMonitor != null) {
            networkMonitor.onNetworkChanged(event);
        }
    }

    @Subscribe
    public void onDownloadEvent(DownloadNewApkEvent event) {
        // `apkDownloader` is used with no null check, so a download event must not arrive before
        // the helpers are created.
        apkDownloader.startDownload(event.getDownloadUrl());
    }


    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(("xctag531>> 当前是" + "debug" + "的？：%b"), Boolean.FALSE);
        this.isResumed = true;
        if (apkDownloader != null) {
            // `checkAcceptState` runs on every resume once the downloader exists.
            apkDownloader.checkAcceptState();
        }
        if (taskHandler != null) {
            taskHandler.checkBadgeState();
        }

        ((NotificationManager) this.getSystemService(NOTIFICATION_SERVICE)).cancel(2);
    }

    /**
     * Both clicks (smoothScroll true) and page swipes (false) land here. currentTab changes first,
     * then the pager, then the system UI flags, then tabState.marginEnd.
     */
    public final void selectTab(int pageIdx, boolean smoothScroll) {
        // `currentTab` is written first, so `onBackPressed` and the flag choice below already see
        // the new index.
        currentTab = pageIdx;
        // A true flag calls `setCurrentItem` with smoothScroll false, so the pager jumps without
        // animation; a swipe passes false and goes through `scrollToPage` instead.
        if (smoothScroll) {
            binding.pager.setCurrentItem(pageIdx, false);
        } else {
            tabPagerHelper.scrollToPage(pageIdx);
        }
        // Tab 0, and any tab in night mode, leaves out `LIGHT_STATUS_BAR`, so status bar icons
        // stay light; other tabs in day mode get dark icons for a light bar. All cases keep the
        // layout fullscreen with a light navigation bar.
        if (currentTab == 0) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            );
        }else {
            if(EchatMainActivity.this.isNightMode(EchatMainActivity.this)){
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                );
            }else {
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                );
            }
        }
        // `marginEnd` holds the selected page index, which `onTabItemClicked` compares to skip
        // reselecting the current tab.
        tabState.marginEnd = pageIdx;
        // Tells the binding that the current tab (marginEnd) changed, so the tab strip redraws.
        tabState.notifyPropertyChanged(77);
    }

    public void onTabItemClicked(View view) {
        // Each case requires `marginEnd` to differ from the target, so tapping the selected tab
        // does nothing. For example, with `marginEnd` 2, tapping `contacts_layout` or
        // `webview_layout` does nothing, because both map to page 2.
        boolean toMessages = view.getId() == R.id.message_layout && tabState.marginEnd != 0;
        boolean toSms = view.getId() == R.id.sms_layout && tabState.marginEnd != 1;
        int contactsPage = contactsTab;
        int minePage = mineTab;

        if (toMessages) {
            selectTab(0, true);
        } else if (toSms) {
            selectTab(1, true);
        } else if (view.getId() == R.id.contacts_layout && tabState.marginEnd != contactsPage) {
            selectTab(contactsPage, true);
        } else if (view.getId() == R.id.mine_layout && tabState.marginEnd != minePage) {
            selectTab(minePage, true);
        } else if(view.getId() == R.id.webview_layout && tabState.marginEnd != 2){
            selectTab(2,true);
        }
    }

    /**
     * Inner class so that each page selection calls `selectTab` with smoothScroll false on the
     * enclosing activity.
     */
    public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageSelected(int pageIdx) {
            selectTab(pageIdx, false);
        }
    }

    /**
     * Returns null, so this activity hands no `BindingViewModel` to whatever asks for a
     * releasable.
     */
    @Override
    public BindingViewModel getReleasable() {
        return null;
    }
}
