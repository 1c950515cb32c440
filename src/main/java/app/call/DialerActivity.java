/*
 * Runs one call screen. onCreate reads the dialer, dialee, call type and direction from the
 * launching intent, then builds a CallSession and a CallEngine configured with WebRTC capturers
 * and media constraints. An outgoing call then requests camera and microphone permission and
 * starts, while an incoming one only plays a ringtone. UI binding waits for auto-login when the
 * account is not yet logged in. Call-end notifications flow from the session's LiveData to a
 * main-thread Handler, which updates the screen, reports the end reason and finishes the activity
 * two seconds later.
 */
package app.call;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.ActionClickHandler;
import app.adapter.ClickHandler;
import app.call2.CallState;
import app.call2.RoomNotification;
import app.call2.Peer;
import app.call2.PeerStore;
import app.chat3.ListenerDispatcher;
import app.chat3.ResultHandler;
import app.chat3.ConversationMapper;
import app.databinding.CallScreenBinding;
import app.databinding.FooterInfoBinding;
import app.ims.request.ChatUiTask;
import app.peers.RemotePeerAdapter;
import app.room.CallEngine;
import app.task.RealmActionFunction;
import app.task.ResponseMapper;
import app.ui.action.LoginHelper;
import app.ui.click.ActionClickDispatcher;
import app.util.AppUtils;
import app.webrtc.egl.EglContextHolder;
import com.torrirex.datamodule.observertarget.CommonResponse;
import com.torrirex.encchat.event.DismissDialerActivityEvent;
import com.torrirex.encchat.event.OfflineEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.FloatWindowService;
import com.torrirex.encchat.rtc.service.RtcDeamonService;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.httprespbean.SystemConfigResponseData;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import config.ConfigHolder;
import app.settings.controller.ContactItem;
import app.session.ViewFinder;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import io.github.crow_misia.webrtc.camera.CameraCapturerFactory;
import io.github.crow_misia.webrtc.option.MediaConstraintsOption;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import logging.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.webrtc.CameraVideoCapturer;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.helper.PermissionHelper;

import call.CallSession;
import viewmodel.CallViewModel;
import viewmodel.PeerViewModel;

public class DialerActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Read from the isIncomingCall extra; true selects the ringing path in onCreate instead of the
     * permission request and startCall.
     */
    public Boolean incoming = false;
    /**
     * Read from the fromPushNot extra and only logged here.
     */
    public int fromPushNot = 0;
    public String dialerId;
    /**
     * The peer whose name and avatar bindUi loads and who is named in every end-reason report.
     */
    public String dialeeId;

    /**
     * Created in onCreate before the engine and shared with the engine, both view models and the
     * peer adapter; its peers and notifications LiveData drive the UI.
     */
    public CallSession callSession;
    public CallEngine callEngine;
    public CallScreenBinding binding;
    /**
     * Created only for incoming calls, so every use checks it for null.
     */
    public RingtonePlayer ringer;
    public String[] requestedPermissions;

    /**
     * Static, so each new DialerActivity replaces it; it holds the camera and record-audio grant
     * state as of onCreate and is not refreshed afterwards.
     */
    public static Map<String, Boolean> permissionResults;
    /**
     * Checked together: the call starts only when both are held.
     */
    public static final String[] requiredPermissions = new String[]{Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    public static final String[] overlayPermissions = new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW};

    /**
     * Lazily created BehaviorSubject, so a subscriber that arrives after an emission still gets
     * the last grant result; onPermissionRequired emits on it without a null check and relies on
     * requestCameraPermission having created it.
     */
    public Subject<Boolean> permissionSubject;

    /**
     * Main-looper handler: what 1 shows a toast or the end-state UI, and what 2 finishes the
     * activity.
     */
    public Handler handler;
    public Messenger serviceMessenger = null;
    /**
     * Set once an auto-login attempt ends, whether or not it succeeded; onDestroy combines it with
     * ConfigHolder.enabled to decide on logging out.
     */
    public boolean autoLoginDone = false;
    /**
     * Binding to RtcDeamonService; on connect the binder is wrapped in a Messenger and event 0 is
     * sent straight away.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceMessenger = new Messenger(service);
            sendMsgToService(0);
        }

        public void sendMsgToService(int event) {
            // Builds a pooled Message with what 102, the event in arg1 and 0 in arg2.
            Message msg = Message.obtain(null, 102, event, 0);
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                // A dead remote process is only logged; the caller gets no signal.
                Logger.logException(e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared when the service goes away and set again on the next onServiceConnected.
            serviceMessenger = null;
        }
    };

    /**
     * Returns the shared subject immediately. When both permissions are already held, true is
     * emitted synchronously; otherwise the system request is shown and a later grant is emitted by
     * onPermissionRequired.
     */
    public final Observable<Boolean> requestCameraPermission() {
        if (permissionSubject == null) {
            permissionSubject = BehaviorSubject.create();
        }
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            permissionSubject.onNext(true);
        } else {
            PermissionHelper helper = PermissionHelper.newInstance(this);
            String rationale = getString(R.string.need_permission_camera);
            // Falls back to the library's generic rationale text when the camera string resolves
            // to null.
            String message = rationale == null ? helper.getContext().getString(R.string.rationale_ask) : rationale;
            String positiveText = helper.getContext().getString(android.R.string.ok);
            String negativeText = helper.getContext().getString(android.R.string.cancel);
            // Request code 1001 links this request to onPermissionRequired and to the check in
            // onPermissionsDenied.
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 1001, requiredPermissions)
                    .setRationale(message).setPositiveButtonText(positiveText).setNegativeButtonText(negativeText)
                    .setTheme(R.style.Theme_FeAlertDialog).build());
        }
        return permissionSubject;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must exist before the login and permission subscriptions below and before
        // startThrottledAction adds to it.
        disposables = new CompositeDisposable();
        dialerId = getIntent().getStringExtra("dialer");
        dialeeId = getIntent().getStringExtra("dialee");
        // Defaults to 0 when absent; only the value 1 turns on the remote renderer and
        // participant-list handling below.
        int recvCallType = getIntent().getIntExtra("calltype", 0);
        fromPushNot = getIntent().getIntExtra("fromPushNot", 0);
        Logger.debug("xctag526>>> recvCallType :%s, fromPushNot:%d", recvCallType, fromPushNot);

        incoming = getIntent().getBooleanExtra("isIncomingCall", false);
        // Inflated with no parent and then set as the content view, so the binding's root fills
        // the whole screen.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_dialer, null, false);
        setContentView(binding.getRoot());

        permissionResults = new HashMap<>();
        Boolean camera = EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
        permissionResults.put(Manifest.permission.CAMERA, camera);
        Boolean audio = EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO);
        permissionResults.put(Manifest.permission.RECORD_AUDIO, audio);

        // bind service
        bindService(new Intent(this, RtcDeamonService.class), serviceConnection, Context.BIND_AUTO_CREATE);

        // Bound to the main looper, so messages sent from any thread are handled on the UI thread,
        // where views may be touched.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // A String becomes a short toast. A RoomNotification replaces the name label and,
                // depending on its icon type, shows an end-state icon and reports why the call
                // ended.
                if (msg.what == 1) {
                    if (msg.obj instanceof String) {
                        Toast.makeText(DialerActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    } else if (msg.obj instanceof RoomNotification) {
                        RoomNotification notification = (RoomNotification) msg.obj;
                        binding.nameLabel.setText(notification.text);

                        if (notification.iconType != null) {
                            // the icon type and the call state are distinguished by their ordinals
                            switch (notification.iconType.ordinal()) {
                                // Icon ordinal 0 is reported as CallState.ERROR whatever the
                                // session state is.
                                case 0:
                                    binding.speakerIcon.setImageResource(R.drawable.ic_err_or_cancel_state);
                                    binding.speakerIcon.setImageTintList(getColorStateList(R.color.rtc_result_icon_tint));
                                    reportEndReason(DialerActivity.this, dialeeId, CallState.ERROR, callSession.getCallType(), null);
                                    break;
                                case 1:
                                    binding.speakerIcon.setImageResource(R.drawable.ic_hangup_state);
                                    binding.speakerIcon.setImageTintList(getColorStateList(R.color.rtc_result_icon_tint));

                                    // For the hang-up icon, the reason depends on the session
                                    // state's ordinal: 5 gives DECLINED, 6 REJECTED and 10
                                    // CALLER_CANCELED, and any other state reports nothing.
                                    switch (callSession.getCallState().ordinal()) {
                                        case 5:
                                            reportEndReason(DialerActivity.this, dialeeId, CallState.DECLINED, callSession.getCallType(), null);
                                            break;
                                        case 6:
                                            reportEndReason(DialerActivity.this, dialeeId, CallState.REJECTED, callSession.getCallType(), null);
                                            break;
                                        case 10:
                                            reportEndReason(DialerActivity.this, dialeeId, CallState.CALLER_CANCELED, callSession.getCallType(), null);
                                            break;
                                        default:
                                            break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Runs for every RoomNotification, even when iconType is null: the result
                        // group is shown and the local preview hidden.
                        binding.group.setVisibility(View.VISIBLE);
                        binding.localVideoContainer.setVisibility(View.GONE);
                        Logger.debug("xctag524>>> callState>>> %s.....", notification.iconType);
                    }
                } else if (msg.what == 2) {
                    finish();
                }
            }
        };

        boolean callee = incoming;
        FooterInfoBinding footerBinding = new FooterInfoBinding();

        // The session has to exist before the engine, the view models and the observers, all of
        // which take it.
        callSession = new CallSession();
        // Incoming calls start in RINGING and outgoing ones in CALLING.
        callSession.setCallState(callee ? CallState.RINGING : CallState.CALLING);
        callSession.setCallType(recvCallType == 1);
        callSession.enqueue(new ConversationMapper(callSession, recvCallType, 1));

        CameraVideoCapturer videoISCapturer;
        CameraVideoCapturer videoOSCapturer;
        // Two capturers are created with the same arguments; only videoISCapturer is attached to
        // the upstream constraints, while both are handed to the engine.
        videoISCapturer = CameraCapturerFactory.create(this, false, true);
        videoOSCapturer = CameraCapturerFactory.create(this, false, true);
        MediaConstraintsOption mediaConstraintsOption = new MediaConstraintsOption();
        mediaConstraintsOption.enableAudioDownstream();
        mediaConstraintsOption.enableAudioUpstream();
        mediaConstraintsOption.enableVideoDownstream(EglContextHolder.getSharedEglContext());
        mediaConstraintsOption.enableVideoUpstream(videoISCapturer, EglContextHolder.getSharedEglContext());
        mediaConstraintsOption.setVideoCodec(MediaConstraintsOption.VideoCodec.H264);

        // 回音消除
        mediaConstraintsOption.setAudioProcessingEchoCancellation(true);
        mediaConstraintsOption.setAudioProcessingNoiseSuppression(true);
        mediaConstraintsOption.setAudioProcessingTypingNoiseDetection(true);
        mediaConstraintsOption.setUseHardwareAcousticEchoCanceler(true);
        mediaConstraintsOption.setUseHardwareNoiseSuppressor(true);

        // Read before the login check below, so the engine uses whatever server IP and SIP port
        // the session holds at this moment, even while auto-login is still pending.
        SystemConfigResponseData sysData = ViewFinder.UserSession.current().getSystemConfig();
        callEngine = new CallEngine(ViewFinder.UserSession.current(), ViewFinder.UserSession.current().getFsecTool(), this, callSession,
                sysData.getServerIp(),
                sysData.getSystem_sip_port(),
                "", "", dialerId, dialeeId, Boolean.TRUE, Boolean.FALSE,
                videoISCapturer, videoOSCapturer, footerBinding,
                mediaConstraintsOption, recvCallType, incoming);

        // 权限判断
        if (EasyPermissions.hasPermissions(this, requiredPermissions) && callSession.getCallType() == 1) {
            // Attached here only if permission is already held and the type is 1; otherwise
            // onPermissionRequired attaches it after a later grant.
            callEngine.setRemoteRenderer(binding.remoteRenderer);
        }

        // Any state other than LOGINED triggers an auto-login before the UI is bound.
        Boolean autologinResult = ViewFinder.UserSession.getAccountStateBean().getAccountState() == AccountStateBean.AccountStateEnum.LOGINED;
        if (!autologinResult) {
            Logger.debug("xctag526>>> processAutoLogin! ");
            // Login runs on an IO thread and reports on the main thread; bindUi waits for it, so
            // the contact lookup and view models are wired only after the attempt ends.
            Disposable loginDisposable = new LoginHelper().createLoginObservable(this, null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new OnNextDisposableObserver() {
                        @Override
                        public void onNext(Object result) {
                            CommonResponse resp = (CommonResponse) result;
                            // A failed login shows its error message; an action starting with
                            // account_ opens AccountActivity with that action as the target extra.
                            if (!resp.isSuccess()) {
                                if (resp.getErrmsg() != null) {
                                    showMessage(null, resp.getErrmsg(), 1);
                                }
                                if (!AppUtils.isEmpty(resp.getAction())) {
                                    if (resp.getAction().startsWith("account_")) {
                                        Intent intent = new Intent(DialerActivity.this, AccountActivity.class);
                                        intent.putExtra("target", resp.getAction());
                                        startActivity(intent);
                                    } else if ("auth_need_protectkey".equals(resp.getAction())) {
                                        showConfirmPopup(null, "todo, 输入密保口令或校验快捷登录", null, null);
                                    }
                                }
                            }

                            // bindUi runs even when the login failed, and autoLoginDone records
                            // that an auto-login was attempted by this activity.
                            autoLoginDone = true;
                            bindUi();
                            dispose();
                        }
                    });
            disposables.add(loginDisposable);
        } else {
            bindUi();
        }

        // Outgoing calls start only after permission is granted; incoming calls only ring here.
        if (!incoming) {
            Logger.debug("inDialerActiv.oncreate!");
            disposables.add(requestCameraPermission()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new OnNextDisposableObserver() {
                        @Override
                        public void onNext(Object result) {
                            Boolean isPermissionGranted = (Boolean) result;
                            Logger.debug("inDialerActivity.oncreate>> %b", isPermissionGranted);
                            if (isPermissionGranted) {
                                // When the engine is missing, a toast is shown and message 2
                                // finishes the activity 2000 ms later; a false grant result does
                                // nothing.
                                if(callEngine == null) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = "client初始化失败!";
                                    handler.sendMessage(msg);
                                    handler.sendEmptyMessageDelayed(2, 2000);
                                } else {
                                    callEngine.startCall();
                                }
                            }
                            // Disposing after the first result means a later emission from the
                            // BehaviorSubject is not acted on.
                            dispose();
                        }
                    }));
        } else {
            ringer = new RingtonePlayer();
            ringer.play(this);
        }
    }

    /**
     * Loads the dialee's name and avatar, creates the call and local-peer view models, and wires
     * the LiveData observers and click listeners. It is reached once per activity, either directly
     * from onCreate or after the auto-login result.
     */
    public final void bindUi() {
        String dialerId = this.dialerId;
        String dialeeId = this.dialeeId;
        ViewFinder.UserSession.getPhone();
        Logger.debug("xctag524>>> dialer :%s, dialee: %s", dialerId, dialeeId);
        // RealmActionFunction with mode 4 looks up dialeeId; its result is cast to a Pair whose
        // first value is shown as the name and second as the avatar.
        Pair<String, String> pair = (Pair<String, String>) com.bumptech.glide.manager.RealmExecutor.getInstance().execute(new RealmActionFunction(dialeeId, 4), false);
        String name = pair.first;
        String avatar = pair.second;
        binding.statusText.setText(name);
        // An empty avatar hides the image rather than loading anything.
        if (AppUtils.isEmpty(avatar)) {
            binding.avatarImage.setVisibility(View.GONE);
        } else {
            ContactItem.loadAvatar(binding.avatarImage, avatar);
        }

        CallViewModel viewModel = new CallViewModel(getApplication(), callSession);
        viewModel.bindLifecycle(this);
        binding.setViewModel(viewModel);

        PeerViewModel localPeerViewModel = new PeerViewModel(getApplication(), callSession);
        localPeerViewModel.bindLifecycle(this);
        binding.meView.bind(localPeerViewModel, callEngine);

        RemotePeerAdapter remotePeerAdapter = new RemotePeerAdapter(callSession, this, callEngine);
        binding.participantRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.participantRecycler.setAdapter(remotePeerAdapter);

        // Each change replaces the adapter's whole list and redraws it; for call type 1 the list
        // is also hidden while there are no remote peers.
        class PeerStoreObserver implements Observer<PeerStore> {
            @Override
            public void onChanged(PeerStore peerStore) {
                Logger.debug("xctag710>> Peers onChanged！ %d", peerStore.getPeers().size());
                List<Peer> peers = peerStore.getPeers();

                if (viewModel.callType.get() == 1) {
                    if (peers.isEmpty()) {
                        binding.participantRecycler.setVisibility(View.GONE);
                    } else {
                        binding.participantRecycler.setVisibility(View.VISIBLE);
                    }
                }

                // The adapter is read back from the RecyclerView, so the update reaches whichever
                // adapter is installed there.
                RemotePeerAdapter remotePeerAdapter = (RemotePeerAdapter) binding.participantRecycler.getAdapter();
                remotePeerAdapter.peers = peers;
                remotePeerAdapter.notifyDataSetChanged();
            }
        }
        PeerStoreObserver peerStoreObserver = new PeerStoreObserver();
        callSession.peers.observe(this, peerStoreObserver);

        class NotificationObserver implements Observer<RoomNotification> {
            @Override
            public void onChanged(RoomNotification notification) {
                // Error notifications become toasts whose length follows the timeout: 3000 gives a
                // short toast and 3001 a long one.
                if ("error".equals(notification.type)) {
                    Toast.makeText(DialerActivity.this, notification.text,
                            notification.timeout <= 3000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG)
                            .show();
                } else if ("finishAfterToast".equals(notification.type)) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = notification;
                    handler.sendMessage(msg);
                    handler.sendEmptyMessageDelayed(2, 2000);
                }
            }
        }
        NotificationObserver notificationObserver = new NotificationObserver();
        callSession.notifications.observe(this, notificationObserver);

        // Mute and mic share ActionClickListener and differ only in mode 0 and 1.
        binding.muteButton.setOnClickListener(new ActionClickListener(this, viewModel, 0));
        binding.cameraButton.setOnClickListener(new ActionClickDispatcher(this, 1));
        binding.participantRecycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event counts, and returning false leaves the event unconsumed
                // so the RecyclerView still handles it.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    startThrottledAction(viewModel);
                }

                return false;
            }
        });

        binding.controlsContainer.setOnClickListener(new ClickHandler(this, viewModel, 1));
        binding.micButton.setOnClickListener(new ActionClickListener(this, viewModel, 1));
        binding.hangupButton.setOnClickListener(new ActionClickHandler(this, viewModel, 2));
        binding.endCallButton.setOnClickListener(new ViewClickListener(this, 0));
    }

    /**
     * Asks FloatWindowService, through its action string, to check overlay permission and add the
     * floating window; the back key and a granted overlay result both lead here.
     */
    public final void startFloatWindow() {
        Logger.debug("xctag828>>> floagViewImpl>>> ");

        Intent intent = new Intent(this.getApplicationContext(), FloatWindowService.class);
        intent.setAction("action_check_permission_and_try_add");
        startService(intent);
    }


    /**
     * Forwards a touch to the running emitter, or starts a throttled one when there is none.
     */
    public final void startThrottledAction(CallViewModel viewModel) {
        // Touches are ignored unless the call type is 1.
        if (viewModel.callType.get() != 1) {
            return;
        }
        // While a live emitter is stored in throttleSubject, the touch is pushed into it, so one
        // throttled stream serves many taps.
        if (throttleSubject != null && ! throttleSubject.isDisposed()) {
            throttleSubject.onNext("1");
        } else {
            // throttleFirst passes the first touch and drops the rest for 500 ms; for example,
            // taps at 0, 200 and 600 ms yield two emissions, at 0 and 600.
            disposables.add(
                    Observable.create(new ListenerDispatcher(this, 4))
                            .subscribeOn(Schedulers.io()).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ResultHandler(viewModel, 2)));
        }
    }

    public ObservableEmitter throttleSubject, hangupSubject, rejectSubject, acceptSubject;

    /**
     * Static and fire-and-forget: a ChatUiTask stream for the dialee is mapped by ResponseMapper
     * mode 12, and CallNoticeObserver records the given state. The work runs on IO and the
     * observer on the main thread.
     */
    public static void reportEndReason(DialerActivity self, String dialeeId, CallState state, int sessionId, String msg) {
        Disposable d = (Disposable) Observable.create(
                new ChatUiTask(self, dialeeId, 2)).flatMap(
                new ResponseMapper(self, 12))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallNoticeObserver(self, state, null, sessionId));
    }

    /**
     * EasyPermissions invokes this once request 1001 is granted; it attaches the remote renderer
     * for type 1 and emits true so the outgoing call in onCreate starts.
     */
    @AfterPermissionGranted(1001)
    public void onPermissionRequired() {
        Logger.debug("onPermissionRequired> >> ");
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            if (callEngine != null && callSession.getCallType() == 1) {
                callEngine.setRemoteRenderer(binding.remoteRenderer);
            }
            permissionSubject.onNext(true);
        } else {
            permissionSubject.onNext(false);
        }
    }

    /**
     * Only logs; the grant is propagated by onPermissionRequired.
     */
    @Override
    public void onPermissionsGranted(int permType, List<String> perms) {
        Logger.debug(">>>>> onPermissionGranted!");

    }

    /**
     * Nothing is emitted on permissionSubject here, so a denied outgoing call never starts and
     * only this dialog is shown.
     */
    @Override
    public void onPermissionsDenied(int permType, List<String> perms) {
        Logger.debug(">>>>> onPermissionDenied! %s", perms.toString());

        if (permType != 1001) {
            throw new NullPointerException();
        }
        // Handle the case where the user somehow denied the  permission.
        new AlertDialog.Builder(this)
                .setPositiveButton("ok", null)
                .setMessage(R.string.need_permission_camera)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] perms) {
        super.onRequestPermissionsResult(requestCode, permissions, perms);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, perms, DialerActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 11, the float window is started only when overlay permission has been
        // granted.
        if (requestCode == 11 && Settings.canDrawOverlays(this)) {
            startFloatWindow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume rather than once in onCreate.
        setTransparentStatusBar();
    }

    @Override
    public void onDestroy() {
        // The ringtone is stopped and the service unbound before the engine is released and
        // nulled; the binding and the subscriptions are released last, before super.
        if (ringer != null) ringer.stop(this);

        unbindService(serviceConnection);

        // The user is logged out and an OfflineEvent with a random id is posted only when
        // ConfigHolder.enabled is set and this activity ran the auto-login.
        if (ConfigHolder.enabled && autoLoginDone) {
            ViewFinder.UserSession.current().logout();
            EventBus.getDefault().post(new OfflineEvent(UUID.randomUUID().toString()));
        }

        serviceMessenger = null;
        callEngine.release();
        callEngine = null;

        binding.unbind();
        // Disposing the composite cancels any pending login, permission or throttle stream.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissEvent(DismissDialerActivityEvent event) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys silence the ringtone and are passed to the engine but not consumed, so the
        // system still changes the volume.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (ringer != null) ringer.stop(this);
            callEngine.onVolumeKeyDown(keyCode, true);
        }

        // Back is consumed and moves the call into the floating window instead of closing the
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startFloatWindow();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @AfterPermissionGranted(1002)
    public void onFloatPermissionRequired() {
        Logger.debug("onFloatPermissionRequired> >> ");
        if (EasyPermissions.hasPermissions(this, overlayPermissions)) {
            throw new NullPointerException();
        }
        throw new NullPointerException();
    }
}
