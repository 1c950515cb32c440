/*
 * Keeps a status notification in step with the user's account and network state. onCreate
 * registers two channels and subscribes to UserSession account changes, fetched on the io
 * scheduler and handled on the main thread, to redraw the notification with a masked phone number
 * and nickname. It also registers an account broadcast receiver and EventBus, and picks a network
 * listener by API level. EventBus delivers incoming-call and network-change events to the handlers
 * below. onDestroy undoes each of these registrations.
 */
package com.torrirex.encchat.foreground;

import app.bytes.MiscUtils;
import app.call.IncomingCallNotifier;
import app.notify.ForegroundNotifier;
import app.notify.NetworkMonitor;
import app.receiver.AccountExitReceiver;
import app.receiver.NetworkSmsReceiver;

import app.session.ViewFinder.UserSession;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.torrirex.encchat.event.IncomingCallEvent;
import com.torrirex.encchat.event.NetworkChangedEvent;
import com.torrirex.encchat.event.OfflineEvent;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.torrirex.ims.httprespbean.LoginResponseData;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger;

@Deprecated
public class ForegroundService extends Service {

    public static final int NO_FLAGS = 0;

    public final IBinder binder = new ForegroundBinder();

    public ForegroundNotifier notifier;

    public CompositeDisposable subscriptions;

    public NetworkSmsReceiver networkReceiver;
    /**
     * onCreate sets at most one of networkReceiver and networkCallback, depending on the API
     * level; onDestroy unregisters whichever one is non-null.
     */
    public ConnectivityManager.NetworkCallback networkCallback;

    public AccountExitReceiver accountReceiver;

    public class ForegroundBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifier = new ForegroundNotifier();
        // 先初始化NotificationChannel
        String channelId = "torrirex_encchat_channel_id";

        android.app.NotificationChannel c = new android.app
                .NotificationChannel(channelId, "fencchat_channel", android.app.NotificationManager.IMPORTANCE_MIN);

        android.app.NotificationManager m = getSystemService(android.app.NotificationManager.class);
        m.createNotificationChannel(c);

        // 离线消息 channel

        android.app.NotificationChannel offlineNotifyChannel = new android.app
                .NotificationChannel(
                "offline_push_channel"
                , "offline_push",
                android.app.NotificationManager.IMPORTANCE_HIGH);

        android.app.NotificationManager offlineNotifyManager = getSystemService(android.app.NotificationManager.class);
        offlineNotifyManager.createNotificationChannel(offlineNotifyChannel);

        // 初始化账户状态监听
        Disposable subscribe = UserSession.observeAccountState()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new OnNextDisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the stream emits AccountStateBean. The bean itself is
                        // not read: each emission only triggers a refresh from UserSession.
                        AccountStateBean accountStateBean = (AccountStateBean) o;
                        // 监听到账户变化了，变化一下通知

                        ForegroundService fs = ForegroundService.this;
                        LoginResponseData lgd = UserSession.getLoginData();
                        if (lgd == null) {
                            // With no logged-in user, the notification is redrawn with null name,
                            // phone and status.
                            fs.notifier.update(fs, null, null, null, null);
                        } else {
                            String ph = MiscUtils.maskPhoneNumber(lgd.getPhone());
                            // 昵称以*号 遮掩
                            String tempNickName = Optional.ofNullable(lgd.getUsername()).orElse("");
                            String nick_name = tempNickName;

                            // Names of zero or one character are shown unchanged, since only the
                            // first character would remain anyway.
                            if (tempNickName.length() == 0 || tempNickName.length() == 1) {
                            } else {
                                // Keeps the first character and adds one asterisk for each
                                // remaining one. For example, "Alice" (5 chars) becomes "A" plus 4
                                // stars, which is "A****".
                                StringBuffer stringBuffer = new StringBuffer(tempNickName.substring(0, 1));
                                for (int i = 0; i < tempNickName.length() - 1; i++) {
                                    stringBuffer.append("*");
                                }
                                nick_name = stringBuffer.toString();
                            }

                            boolean onLine = UserSession.isOnline();
                            fs.notifier.update(fs, nick_name, ph, onLine, false);
                        }

                    }
                });

        // Holding the account subscription here lets onDestroy release it with a single dispose
        // call.
        subscriptions = new CompositeDisposable();
        subscriptions.add(subscribe);

        // 注册账户广播
        accountReceiver = new AccountExitReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torrirex.notification.account");
        // This action is app-defined; the matching unregisterReceiver call is in onDestroy.
        registerReceiver(accountReceiver, filter);

        // 注册EventBus订阅
        EventBus.getDefault().register(this);

        // 注册网络监听广播
        if (networkReceiver == null && networkCallback == null) {
            // The guard avoids registering a second network listener if one is already set.
            int version = Build.VERSION.SDK_INT;
            Logger.log("xctag61>>???? version:%d", version);

            // On Android 10 (Q) and later, a NetworkCallback is registered with a request built
            // from defaults. Earlier versions listen for the CONNECTIVITY_ACTION broadcast
            // instead.
            if (version >= Build.VERSION_CODES.Q) {
                Logger.log("xctag61>>> networkCallback>>> 1");
                networkCallback = new NetworkMonitor(this);
                ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                manager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            } else {
                Logger.log("xctag61>>> networkReceiver>>> 2");
                networkReceiver = new NetworkSmsReceiver(0);

                IntentFilter networkFilter = new IntentFilter();
                networkFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                registerReceiver(networkReceiver, networkFilter);
            }
        } else {
            Logger.log("xctag61 已经注册了，不需要再次注册");
        }
    }

    @Override
    public void onDestroy() {
        // Leaving EventBus first stops the event handlers from running while the receivers and the
        // subscription are torn down.
        EventBus.getDefault().unregister(this);

        if (accountReceiver != null) {
            unregisterReceiver(accountReceiver);
        }

        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }

        if (networkCallback != null) {
            ConnectivityManager manager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            manager.unregisterNetworkCallback(networkCallback);
        }

        // subscriptions is always created in onCreate, so it is non-null here once onCreate has
        // run.
        subscriptions.dispose();

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIncomingCall(IncomingCallEvent event) {
        Logger.log("xctag525>>> onIncomingCall!!! ");
        // EventBus already calls this on the main thread. Posting to the handler queues the call
        // screen until the current event dispatch has returned.
        Handler handler = new Handler(getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                IncomingCallNotifier notifier = new IncomingCallNotifier();
                notifier.showIncomingCall(ForegroundService.this, event);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChanged(NetworkChangedEvent event) {
        Logger.log("xctag61. networkChanged>>>> %b", event.isNetworkAvailable());
        // Both branches push the availability into UserSession's network subject. Only a loss also
        // forces the session offline and raises an OfflineEvent.
        if (event.isNetworkAvailable()) {
            UserSession.networkStateSubject().onNext(true);

        } else {
            UserSession.networkStateSubject().onNext(false);
            UserSession.goOffline();

            // 如果当前网络状态，变成断网了，那么需要发送一个离线消息push通知 (网络断开情况下)
            EventBus.getDefault().post(new OfflineEvent(UUID.randomUUID().toString()));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After the process is killed, the system recreates the service and calls this again,
        // possibly with a null intent, which this method ignores.
        return START_STICKY;
    }
}
