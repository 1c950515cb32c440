/*
 * Call screen that binds to RtcNotifService, which owns the call engine, session and view model so
 * a call can outlive this screen. When the service connects, an existing session is rebound to the
 * UI (returning from the floating window). Otherwise the user is logged in first, or permissions
 * are checked and a new CallSession and CallEngine are built. bindRoomUi then wires LiveData
 * observers and click handlers. Back with overlay permission hands the call to the service's
 * floating window and sets finishing. Any other exit lets onDestroy stop the service.
 * serviceBinder is set only in onServiceConnected, so methods that dereference it must run after
 * connection.
 */
package com.torrirex.encchat.rtc;

import app.call.ActionResponseObserver;
import app.call.ActivityConsumer;
import app.call.CallEndRunnable;
import app.call.CallHandler;
import app.call.CallStateObserver;
import app.call.DialerClickListener;
import app.call.DispatchingObserver;
import app.call.EmitterSubscriber;
import app.call.HangupAction;
import app.call.NoopAction;
import app.call.NoopPermissionAction;
import app.call.OverlayPermissionAction;
import app.call.PermissionRequestSubscriber;
import app.call.ServiceBinder;
import app.call.RtcServiceStateObserver;
import app.call.RingtonePlayer;
import app.call.ViewClickListener;
import app.webrtc.egl.EglContextHolder;
import app.adapter.ActionClickHandler;
import app.adapter.ClickHandler;
import app.peers.RemotePeerAdapter;
import app.ui.action.LoginHelper;
import app.databinding.FooterInfoBinding;
import app.databinding.CallScreenBinding;
import app.util.AppUtils;
import app.room.CallEngine;
import app.task.ContactRealmFunction;
import app.chat.client.ClientConfig;
import app.call2.CallState;
import app.call2.RoomNotification;
import app.call2.Peer;
import app.call2.PeerStore;
import config.ConfigHolder;
import app.session.ViewFinder;
import app.settings.controller.ContactItem;
import viewmodel.CallViewModel;
import viewmodel.PeerInfo;
import viewmodel.PeerViewModel;
import call.CallSession;
import logging.Logger;
import com.torrirex.encchat.ui.common.ActionItem;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.NoiseSuppressor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.manager.RealmExecutor;
import com.torrirex.encchat.event.DismissDialerActivityEvent;
import com.torrirex.encchat.event.GolbalNotifInAppClicked4CallingServiceEvent;
import com.torrirex.encchat.event.GolbalNotifInAppClickedEvent;
import com.torrirex.encchat.event.OfflineEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.view.MeView;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.github.crow_misia.webrtc.camera.CameraCapturerFactory;
import io.github.crow_misia.webrtc.option.MediaConstraintsOption;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.CameraVideoCapturer;

public class NewDialerActivity extends BaseActivity {

    /**
     * Camera and microphone. showLocalVideo requires all of them granted before it starts a
     * preview.
     */
    public static final String[] requiredPermissions = new String[]{Manifest.permission.CAMERA, Manifest
        .permission.RECORD_AUDIO};

    public CallScreenBinding binding;
    public ObservableEmitter hangupSubject;
    public ObservableEmitter acceptSubject;
    /**
     * onPeerListTouched pushes into this emitter while it is live; when it is null or disposed, a
     * new throttled stream is created instead.
     */
    public ObservableEmitter throttleSubject;
    public ObservableEmitter permissionSubject;

    /**
     * Null until onServiceConnected and reset to null on disconnect. onDestroy and onKeyDown check
     * it, but the bind and start helpers dereference it directly.
     */
    public ServiceBinder serviceBinder = null;

    /**
     * Read only by onDestroy, which posts the offline event only when this is true.
     */
    public boolean wasConnected = false;
    /**
     * Set by endCallAndFinish to tell onDestroy the call continues in the service, so the service
     * is not stopped and no offline event is posted.
     */
    public boolean finishing = false;
    /**
     * Created only for incoming calls in bindRoomUi; stopped on destroy or on a volume key press.
     */
    public RingtonePlayer callNotifHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The echo canceler and noise suppressor check runs only with microphone permission, and
        // its result only goes to the debug log.
        int ec = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (ec == PackageManager.PERMISSION_GRANTED) {
            boolean echoAvailable = AcousticEchoCanceler.isAvailable();
            boolean noiseAvailable = NoiseSuppressor.isAvailable();
            Logger.debug("xctag0904>> ec 支持吗？ %b ,ns支持吗？ %b ", echoAvailable, noiseAvailable);
        }

        io.github.crow_misia.mediasoup.Logger.Companion.setLogLevel(io.github.crow_misia.mediasoup.Logger.LogLevel.LOG_WARN);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_dialer, null, false);
        setContentView(binding.getRoot());
        // BIND_AUTO_CREATE creates the service if it is not running; the rest of setup continues
        // asynchronously in serviceConnection.onServiceConnected.
        Intent rtcService = new Intent(this, RtcNotifService.class);
        bindService(rtcService, serviceConnection, Context.BIND_AUTO_CREATE);
        // Service connection callbacks arrive on the main thread after onCreate returns, so this
        // handler exists before bindRoomUi posts to it.
        handler = new CallHandler(this, Looper.getMainLooper());

        // A missing overlay permission only raises a suggestion here; the call setup continues
        // either way.
        boolean floatState = PermissionUtils.isGrantedDrawOverlays();
        if (!floatState) {
            // 未开启悬浮窗
            showConfirmPopup(getString(R.string.float_permission), getString(R.string.suggestion_giveme_float_permission),
                new ActionItem(getString(R.string.go_to_grant), new NoopPermissionAction(this)),
                new ActionItem(getString(R.string.ignore), new NoopAction(this)));
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * bindRoomUi sends it what=1 carrying a notification or text, followed by what=2 2000 ms
     * later.
     */
    public Handler handler;

    @Override
    public void onResume() {
        super.onResume();
        setTransparentStatusBar();

    }

    @Override
    public void onDestroy() {
        try {
            // Adapter release errors are printed and swallowed so the rest of the teardown still
            // runs.
            RemotePeerAdapter adapter = (RemotePeerAdapter) binding.participantRecycler.getAdapter();
            if (adapter != null) adapter.releaseHolders();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callNotifHelper != null) {
            callNotifHelper.stop(this);
        }

        if (serviceBinder != null) {
            CallEngine client = serviceBinder.service.rtcRoomClient;
        }

        // Stops the service only when the call is not being handed to the floating window and the
        // service is bound.
        if (!finishing && serviceBinder != null) {
            serviceBinder.service.stopSelf();
        }
        unbindService(serviceConnection);

        // 主动挂断发出离线提醒
        if (!this.finishing && ConfigHolder.enabled) {
            if (wasConnected) {
                ViewFinder.UserSession.goOffline();
                EventBus.getDefault().post(new OfflineEvent(UUID.randomUUID().toString()));
            }
        }
        // Releases the remote renderer and unbinds both data bindings before the activity's
        // disposables are cleared and super.onDestroy runs.
        MeView meView = binding.meView;
        Logger.debug("xctag918>>> ??? MeView onDestroy! ");
        meView.binding.includedContent.remoteRenderer.release();
        meView.binding.unbind();
        binding.unbind();
        disposables.dispose();
        Logger.debug("xctag829>>> NDialerActivity onDestroy! ");
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGolNotifClickedEvent(GolbalNotifInAppClicked4CallingServiceEvent event) {
        // Keeps the clicked notification so endCallAndFinish can post it after handing off. If
        // overlay permission is missing, the popup is shown and the event stays pending.
        pendingNotifEvent = event.getGolNotifInAppClickedEvent();
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        boolean floatState = PermissionUtils.isGrantedDrawOverlays();
        // Without overlay permission the call cannot move to a floating window, so the popup
        // offers to grant it or to hang up.
        if (!floatState) {
            // 未开启悬浮窗
            showConfirmPopup(getString(R.string.float_permission), getString(R.string.can_u_giveme_float_permission),
                new ActionItem(getString(R.string.go_to_grant), new OverlayPermissionAction(this)),
                new ActionItem(getString(R.string.end_the_call), new HangupAction(this)));

        } else {
            endCallAndFinish();
        }
    }

    /**
     * Notification click waiting to be reposted once this screen hands the call off; cleared after
     * posting.
     */
    public GolbalNotifInAppClickedEvent pendingNotifEvent;

    /**
     * Keeps the call running in the service. It starts the floating-window polling and marks
     * finishing so onDestroy does not stop the service. Any pending notification click is then
     * forwarded. Polling starts only when the service is connected.
     */
    public final void endCallAndFinish() {
        if (serviceBinder != null) {
            serviceBinder.service.startPolling();
        }
        this.finishing = true;
        if (pendingNotifEvent != null) {
            EventBus.getDefault().post(pendingNotifEvent);
            // Cleared after posting so a later call cannot repost the same event.
            pendingNotifEvent = null;
        }
        finish();
    }



    /**
     * Needs serviceBinder set. Outgoing calls request permissions on an io thread and get the
     * result on the main thread; incoming calls go straight to initRoomClient.
     */
    public final void checkPermissionsAndStart() {
        RtcNotifService rtcService = serviceBinder.service;
        if (!rtcService.incomingCall) {
            Logger.debug("xctag829>> 主叫检查permission ");

            // Whether a call is already active is passed on to the permission request subscriber.
            boolean showRationale = serviceBinder.isCallActive();

            Disposable disposable = (Disposable) Observable.create(new PermissionRequestSubscriber(this, showRationale))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver<Object>() {
                    @Override
                    public void onNext(Object perm) {
                        String pp = (String) perm;
                        Logger.debug("xctag829>>> checkPermission :%s ", pp);
                        // An empty result means no permission is missing. Otherwise the service is
                        // stopped and the screen closes without building a call.
                        if (AppUtils.isEmpty(pp)) {
                            Logger.debug("xctag829>> notEmpty ");
                            initRoomClient();
                        } else {
                            Logger.debug("xctag829>> Empty ");
                            RtcNotifService rtcService = serviceBinder.service;
                            rtcService.stopSelf();
                            finish();
                        }
                        // Only the first permission result is handled.
                        dispose();
                    }
                });
        } else {
            initRoomClient();
        }
    }

    /**
     * Builds the call for the bound service: a new CallSession, two camera capturers, media
     * options and the CallEngine. It then registers service-owned observers and calls
     * bindRoomUi(true).
     */
    public final void initRoomClient() {
        RtcNotifService rtcService = serviceBinder.service;
        FooterInfoBinding callOptions = new FooterInfoBinding();
        rtcService.callSession = new CallSession();
        // Incoming calls start in RINGING, outgoing ones in CALLING.
        rtcService.callSession.setCallState(rtcService.incomingCall.booleanValue() ? CallState.RINGING : CallState.CALLING);
        CameraVideoCapturer capturer = CameraCapturerFactory.create(rtcService, false, true);
        // Both capturers are created with the same arguments. Only the first feeds the upstream
        // video option, and both go to the engine.
        CameraVideoCapturer secondCapturer = CameraCapturerFactory.create(rtcService, false, true);
        MediaConstraintsOption option = new MediaConstraintsOption();
        option.enableAudioDownstream();
        option.enableAudioUpstream();
        option.enableVideoDownstream(EglContextHolder.getSharedEglContext());
        option.enableVideoUpstream(capturer, EglContextHolder.getSharedEglContext());
        option.setVideoCodec(MediaConstraintsOption.VideoCodec.H264);
        // Hardware noise suppression and echo cancellation are off in favour of the software audio
        // processing enabled next; typing noise detection and the highpass filter stay off.
        option.setUseHardwareNoiseSuppressor(false);
        option.setUseHardwareAcousticEchoCanceler(false);
        option.setAudioProcessingNoiseSuppression(true);
        option.setAudioProcessingEchoCancellation(true);
        option.setAudioProcessingTypingNoiseDetection(false);
        option.setAudioProcessingHighpassFilter(false);
        // The server IP and SIP port for the engine come from the current session's system config.
        SystemConfigResponseData config = ViewFinder.UserSession.current().getSystemConfig();
        rtcService.rtcRoomClient = new CallEngine(ViewFinder.UserSession.current(), ViewFinder.UserSession.current().getFsecTool(),
            rtcService, rtcService.callSession, config.getServerIp(), config.getSystem_sip_port(), "", "",
            rtcService.dialerName, rtcService.dialeeName, Boolean.TRUE, Boolean.FALSE, capturer, secondCapturer,
            callOptions, option, rtcService.callType, rtcService.incomingCall);
        Logger.debug("xctag829>>> 初始化room ");
        // These observers use the service as lifecycle owner, so they survive this activity and
        // are removed in RtcNotifService.onDestroy.
        rtcService.callSession.notifications.observe(rtcService, new RtcServiceStateObserver(rtcService));
        rtcService.callSession.callState.observe(rtcService, new CallStateObserver(rtcService, 0));
        rtcService.callSession.consumers.observe(rtcService, new DispatchingObserver(rtcService, 0));
        if (rtcService.rtcRoomClient == null) {
            Logger.error("初始化RoomClient失败! ");
            throw new RuntimeException("init RoomClient failed!");
        }
        bindRoomUi(true);
    }

    /**
     * 1. 初始化CallViewModel的数据
     * 2. 向RemotePeerAdapter 提交数据
     * 3. 绑定事件
     * @param initial 第一次进入还是悬浮窗回来
     */
    public final void bindRoomUi(boolean initial) {
        RtcNotifService rtcService = serviceBinder.service;
        CallSession callSession = rtcService.callSession;
        CallEngine client = rtcService.rtcRoomClient;
        CallViewModel viewModel = rtcService.roomProps;
        // The view model is created once per service and cached in roomProps, so a return from the
        // floating window reuses it. Its peer list comes from a synchronous contact query for the
        // dialee name.
        if (viewModel == null) {
            String dialerName = rtcService.dialerName;
            String dialeeName = rtcService.dialeeName;
            String selfName = ViewFinder.UserSession.getPhone();
            Logger.debug("xctag524>>> dialer :%s, dialee: %s", dialerName, dialeeName);
            List list = (List) RealmExecutor.getInstance().execute(new ContactRealmFunction(dialeeName, 2), false);
            // 创建
            Logger.debug("xctag830>> 创建RoomProps！！！！！ ");
            viewModel = new CallViewModel(rtcService.getApplication(), rtcService.callSession);
            viewModel.peerList.setPeers(list);
            rtcService.roomProps = viewModel;
        }
        viewModel.bindLifecycle(this);
        // The header uses the first peer, so the contact query must return at least one entry or
        // get(0) throws.
        PeerInfo info = viewModel.peerList.peers.get(0);
        String name = info.name;
        String avatar = info.avatar;
        // 更新 title
        binding.statusText.setText(name);
        // With no avatar the image view is hidden rather than left blank.
        if (AppUtils.isEmpty(avatar)) {
            binding.avatarImage.setVisibility(View.GONE);
        } else {
            ContactItem.loadAvatar(binding.avatarImage, avatar);
        }
        binding.setViewModel(viewModel);
        // A new PeerViewModel and adapter are made on every bind, each tied to this activity's
        // lifecycle.
        PeerViewModel peerViewModel = new PeerViewModel(this.getApplication(), callSession);
        peerViewModel.bindLifecycle(this);

        binding.meView.bind(peerViewModel, client);
        final RemotePeerAdapter peerAdapter = new RemotePeerAdapter(callSession, this, client);
        binding.participantRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.participantRecycler.setAdapter(peerAdapter);
        final CallViewModel currentViewModel = viewModel;

        Observer<PeerStore> peerChangesObserver = new Observer<PeerStore>() {
            @Override
            public void onChanged(PeerStore peerStore) {
                Logger.debug("xctag710>> Peers onChanged！ %d", peerStore.getPeers().size());
                final List<Peer> peers = peerStore.getPeers();
                // Only for call type 1 is the list hidden when no peers remain. The adapter's list
                // is always replaced and fully refreshed.
                if (currentViewModel.callType.get() == 1) {
                    if (peers.isEmpty()) {
                        binding.participantRecycler.setVisibility(View.GONE);
                    } else {
                        binding.participantRecycler.setVisibility(View.VISIBLE);
                    }
                }
                // Reads the adapter currently set on the recycler rather than the captured
                // peerAdapter.
                RemotePeerAdapter adapter = (RemotePeerAdapter) binding.participantRecycler.getAdapter();
                adapter.peers = peers;
                adapter.notifyDataSetChanged();
            }
        };

        // Observers registered with this activity as owner are removed automatically when it is
        // destroyed, unlike the service-owned ones from initRoomClient.
        serviceBinder.service.callSession.peers.observe(this, peerChangesObserver);

        Observer<RoomNotification> roomNotificationsObserver = new Observer<RoomNotification>() {
            @Override
            public void onChanged(RoomNotification notification) {
                // A timeout of 3000 ms or less gives a short toast, so 3000 is short and 3500 is
                // long. finishAfterToast sends what=1 with the notification, then what=2 after
                // 2000 ms.
                if ("error".equals(notification.type)) {
                    Toast.makeText(NewDialerActivity.this, notification.text,
                        notification.timeout <= 3000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
                } else if ("finishAfterToast".equals(notification.type)) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = notification;
                    handler.sendMessage(message);
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        };


        serviceBinder.service.callSession.notifications.observe(this, roomNotificationsObserver);

        // The button handlers receive the view model or session captured here, so a rebind
        // installs fresh listeners.
        binding.muteButton.setOnClickListener(new DialerClickListener(this, viewModel, 0));
        binding.cameraButton.setOnClickListener(new ActionClickHandler(this, callSession, 3));

        binding.participantRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only to ACTION_UP and returns false so the recycler still gets the touch
                // for scrolling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onPeerListTouched(currentViewModel);
                }
                return false;
            }
        });

        binding.controlsContainer.setOnClickListener(new ClickHandler(this, viewModel, 2));
        binding.micButton.setOnClickListener(new DialerClickListener(this, viewModel, 1));
        binding.hangupButton.setOnClickListener(new ActionClickHandler(this, viewModel, 4));
        binding.endCallButton.setOnClickListener(new ViewClickListener(this, 1));

        // Returning from the floating window shows the preview only while the call is active and
        // not yet connected (CALLING or RINGING).
        if (!initial) {
            // 悬浮窗回来
            if (serviceBinder.isCallActive() && (serviceBinder.service.callSession.getCallState() == CallState.CALLING ||
                serviceBinder.service.callSession.getCallState() == CallState.RINGING)) {
                Logger.debug("1207>>> inCreateVideoPrev1");
                showLocalVideo();
            }
        } else {
            if (serviceBinder.isCallActive()) {
                Logger.debug("1207>>> inCreateVideoPrev2");
                showLocalVideo();
            }
            // Incoming calls start the ringtone. Outgoing calls either report a missing engine and
            // send what=2 after 2000 ms, or post CallEndRunnable after 500 ms.
            if (serviceBinder.service.incomingCall) {
                callNotifHelper = new RingtonePlayer();
                callNotifHelper.play(this);
            } else {
                if (serviceBinder.service.rtcRoomClient == null) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = "client初始化失败!";
                    handler.sendMessage(message);
                    handler.sendEmptyMessageDelayed(2, 2000);
                } else {
                    handler.postDelayed(new CallEndRunnable(this), 500);
                }
            }
            String systemToken = ClientConfig.token;
        }
    }

    /**
     * Returns silently unless camera and microphone are both granted. The local preview is drawn
     * into the remoteRenderer view.
     */
    public final void showLocalVideo() {
        boolean cameraGranted = PermissionUtils.isGranted(requiredPermissions);
        if (!cameraGranted) return;
        RtcNotifService rtcService = serviceBinder.service;
        rtcService.rtcRoomClient.startPreview(binding.remoteRenderer);
    }

    /**
     * Applies only to call type 1. throttleFirst passes the first event in each 500 ms window;
     * taps at 0, 200 and 600 ms let through 0 and 600.
     */
    public final void onPeerListTouched(CallViewModel viewModel) {
        if (viewModel.callType.get() != 1) return;
        if (throttleSubject == null || throttleSubject.isDisposed()) {
            Disposable throttleDisposable = Observable.create(new EmitterSubscriber(this, 1))
                .subscribeOn(Schedulers.io()).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ActivityConsumer(viewModel, 1));
            // Added to the activity's disposables so onDestroy ends the stream.
            disposables.add(throttleDisposable);
        } else {
            throttleSubject.onNext("1");
        }
    }

    /**
     * On connection the floating window's polling is stopped when a float view exists. An existing
     * session is rebound without rebuilding the call. Otherwise the user is logged in or the
     * permission check starts.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (ServiceBinder) service;
            RtcNotifService rtcService = serviceBinder.service;

            if (rtcService.floatView != null) {
                rtcService.stopPolling();
            }
            if (serviceBinder.service.callSession != null) {
                bindRoomUi(false);
            } else {
                // 还没有登录！
                if (ViewFinder.UserSession.getAccountStateBean().getAccountState() != AccountStateBean.AccountStateEnum.LOGINED) {
                    Logger.debug("xctag526>>> processAutoLogin! ");
                    LoginHelper helper = new LoginHelper();
                    Observable observable =
                        helper.createLoginObservable(NewDialerActivity.this, null);
                    Disposable disposable = (Disposable) observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ActionResponseObserver(NewDialerActivity.this));
                    disposables.add(disposable);
                } else {
                    NewDialerActivity.this.checkPermissionsAndStart();
                }
            }
        }


        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // From here on serviceBinder is null, while the bind helpers require it set.
            serviceBinder = null;
        }
    };

    /**
     * finishing stays false here, so onDestroy stops the service and may post the offline event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissEvent(final DismissDialerActivityEvent event) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A volume key silences the ringtone and is forwarded to the engine. Returning true marks
        // it handled here instead of passing it to the default handling.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (callNotifHelper != null) {
                callNotifHelper.stop(this);
            }
            if (serviceBinder != null && serviceBinder.service.rtcRoomClient != null) {
                serviceBinder.service.rtcRoomClient.onVolumeKeyDown(keyCode, true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }






}
