/*
 * Bound and started service that holds the call state shared with NewDialerActivity: engine,
 * session, cached view model, names and call type. onStartCommand reads the call extras, forwards
 * the same intent to NewDialerActivity and returns START_STICKY. While the floating window is
 * shown, startPolling renders video into it and runs an account online check every 30 s;
 * stopPolling and onCallEnded cancel that. onDestroy removes service-owned observers, releases the
 * engine and disposes subscriptions.
 */
package com.torrirex.encchat.rtc;

import app.call.RtcSendObserver;
import app.call.SipHeartbeatObserver;
import app.call.ServiceBinder;
import app.call2.CallState;
import app.chat3.ClickDispatcher;
import app.floatwindow.FloatCallView;
import app.room.CallEngine;
import app.task.ResponseHandler;
import app.ims.request.ResponseMapper;
import app.ChatApplication;
import viewmodel.CallViewModel;
import call.CallSession;
import logging.Logger;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ActivityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RtcNotifService extends FloatWindowService {

    public static final int DEFAULT_FLAG = 0;
    public static final int NOTIFICATION_ID = 1001;
    public CallEngine rtcRoomClient;
    public CallViewModel roomProps;
    public String dialerName, dialeeName;
    public CompositeDisposable disposables;
    public CallSession callSession;

    public String[] permissionList;
    /**
     * Boxed, and read unboxed by the activity; set from the "isIncomingCall" extra with false as
     * default.
     */
    public Boolean incomingCall = false;
    public Integer callType = 0;
    public int fromPushNotif = 0;
    public Disposable logDisposable = null;
    public int retryCount = 0;

    /**
     * Also held in disposables, so onDestroy cancels it even if stopPolling was never called.
     */
    public Disposable pollTimer;
    public ServiceBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here and disposed in onDestroy; the polling subscription is added to it.
        this.disposables = new CompositeDisposable();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug("xctag829>>> RtcNotifService onDestroy·! ");
        ChatApplication application = ((ChatApplication) getApplication());
        application.started = false;
        // Removes the observers initRoomClient registered with this service as owner.
        if (callSession != null) {
            if (callSession.notifications != null) callSession.notifications.removeObservers(this);
            if (callSession.callState != null) callSession.callState.removeObservers(this);

            if (callSession.consumers != null) {
                callSession.consumers.removeObservers(this);
            }
        }
        if (rtcRoomClient != null) {
            rtcRoomClient.release();
        }
        disposables.dispose();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind moves the lifecycle to ON_START, so LiveData observers owned by this service
        // receive updates.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        // One binder instance is reused for all binds.
        if (binder == null) {
            binder = new ServiceBinder(this);
        }
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, skips the extras and does not reopen the call
        // screen.
        if (intent != null) {
            Logger.debug("xctag829>> onRtcNotifService onStartCommd ");
            dialerName = intent.getStringExtra("dialer");
            dialeeName = intent.getStringExtra("dialee");

            callType = intent.getIntExtra("calltype", 0);
            fromPushNotif = intent.getIntExtra("fromPushNot", 0);
            Logger.debug("xctag526>>> recvCallType :%s, fromPushNot:%d", callType, fromPushNotif);
            incomingCall = intent.getBooleanExtra("isIncomingCall", false);
            // The same intent is reused with its class switched, so all call extras reach the
            // activity unchanged.
            intent.setClass(this, NewDialerActivity.class);
            ActivityUtils.startActivity(intent);

            ChatApplication application = ((ChatApplication) getApplication());
            application.started = true;
        }
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    public static void writeCallLog(RtcNotifService instance, String dialeeId, CallState state, int endReason, String callerId) {
        Logger.debug("xctag829>>> writeCallLog: %s, %s, %d, %s ", dialeeId, state, endReason, callerId);
        // Builds the log request from the dialee id, maps the response, and reports state, caller
        // id and end reason to RtcSendObserver on the main thread.
        Disposable disposable = (Disposable) Observable
            .create(new ClickDispatcher(instance, dialeeId, 2))
            .flatMap(new ResponseHandler(instance, 12))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(new RtcSendObserver(instance, state, callerId, endReason));
    }

    @Override
    public void onCallEnded() {
        stopPolling();
    }

    @Override
    public void stopPolling() {
        super.stopPolling();
        // Nulled after disposal so repeated calls do nothing.
        if (this.pollTimer != null) {
            pollTimer.dispose();
            pollTimer = null;
        }
    }

    @Override
    public void startPolling() {
        super.startPolling();
        final FloatCallView floatCallView = this.floatView;
        // Without a float view no video is rendered and no timer starts.
        if (floatCallView == null) {
            Logger.debug("xctag829>>> cant get floatView ");
            return;
        }
        floatCallView.renderVideo(rtcRoomClient);
        // Emits first after 30 s and then every 30 s on RxJava's default computation scheduler,
        // mapping each tick to an account online check.
        this.pollTimer = (Disposable) Observable.interval(30L, 30L, TimeUnit.SECONDS)
            .flatMap(ResponseMapper.ACCOUNT_ONLINE_CHECK)
            .subscribeWith(new SipHeartbeatObserver(this));
        disposables.add(pollTimer);
    }
}
