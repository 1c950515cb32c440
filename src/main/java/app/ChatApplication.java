package app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mmkv.MMKV;
import com.torrirex.encchat.event.GolbalNotifInAppEvent;
import com.torrirex.encchat.event.NotificationEnableChangeEvent;
import com.torrirex.encchat.foreground.MyForegroundService;
import com.torrirex.encchat.rtc.service.RtcDeamonService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import app.adapter.ActionClickHandler;
import app.auth2.ClockSyncChecker;
import app.chat2.ChatEmojiModel;
import app.notification.NotifyInfoObserver;
import app.session.ViewFinder.UserSession;
import app.task.AppContext;
import app.task.ChatDataManager;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import logging.Logger;

/**
 * The application: sets up the key-value store, the shared parts (AppContext) and the session,
 * keeps track of the activity in front, re-checks the login when the app comes back to the front,
 * and shows in-app notices on top of the activity in front.
 */
public class ChatApplication extends Application implements ClockSyncChecker.AuthCallback {
    /** Payload of the push notification the user opened, routed once logged in. */
    public static String sPushPayload;
    /** The login password of the downloaded key is weak: ask to change it. */
    public static boolean sWeakPwdAtKeyDownload;
    /** The protect password is due for a change. */
    public static boolean sProtectPwdDue;
    public static boolean sWeakPwd;
    /** The login password is 90 days old or more: ask to change it. */
    public static boolean sPwdExpired;

    /** Emoji of the sessions, loaded by the call service. */
    public ConcurrentHashMap<String, ChatEmojiModel> sessionMap;
    /** Emoji picture cache, keyed by the emoji token. */
    public Map cacheMap;
    /** The session the login helpers use. */
    public ChatDataManager dataProvider;
    /** The activity in front; holds nothing while the app is in the background. */
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    public WeakReference<Activity> mainContext;
    public WeakReference<RtcDeamonService> rtcService;
    /** A call is going on. */
    public boolean started;
    /** Executor shared by the friend screens while one is open. */
    public ExecutorService executor;
    /** When the account-state observer last asked for a re-login. */
    public long lastTime;
    /** When the app last went to the background; null while in front. */
    public Long pausedAt;
    /** Activities started and not yet stopped. */
    private int startedActivities;
    /** An activity of the app is in front. */
    private boolean inFront;
    public CompositeDisposable subscriptions;

    /** Tells the account-state observer that the app came to the front. */
    private final PublishSubject<Object> foreground = PublishSubject.create();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        subscriptions = new CompositeDisposable();
        try {
            AppContext.getInstance().init(this);
        } catch (Exception e) {
            Logger.error(e);
        }
        dataProvider = UserSession.current();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        subscriptions.add(Observable.merge(UserSession.observeAccountState(), foreground)
                .subscribeWith(new AccountStateObserver(this)));
        subscriptions.add(UserSession.getNotifyCenter().stateSubject.subscribeWith(new NotifyInfoObserver(this)));
        EventBus.getDefault().register(this);
    }

    public void setMainContext(WeakReference<Activity> mainContext) {
        this.mainContext = mainContext;
    }

    /** Called once the user agreed to the privacy policy. */
    public void onPrivacyPolicyAgree() {
    }

    public void onAuthFailed(String message) {
        Logger.error("auth failed: %s", message);
        mainHandler.post(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    /** Starts the keep-alive notification service when notifications are switched on, stops it when off. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationChangeEvent(NotificationEnableChangeEvent event) {
        Intent service = new Intent(this, MyForegroundService.class);
        if (event.getAction() == NotificationEnableChangeEvent.ACTION_START) {
            startForegroundService(service);
        } else {
            stopService(service);
        }
    }

    /** Shows an in-app notice at the top of the activity in front; a tap opens what it is about. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createAndStart(GolbalNotifInAppEvent event) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(Color.rgb(0x30, 0x3f, 0x9f));
        banner.setPadding(32, 24, 32, 24);
        TextView title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setText(event.getTitle());
        TextView content = new TextView(activity);
        content.setTextColor(Color.WHITE);
        content.setText(event.getContent());
        banner.addView(title);
        banner.addView(content);
        banner.setOnClickListener(new ActionClickHandler(this, event, 1));
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mainHandler.postDelayed(() -> removeFromDecor(banner), 4000);
    }

    /** Takes an in-app notice off the screen. */
    public void removeFromDecor(View banner) {
        if (banner.getParent() instanceof ViewGroup) {
            ((ViewGroup) banner.getParent()).removeView(banner);
        }
    }

    /** Follows which activity is in front and when the app goes to the background. */
    private final class ActivityTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            activityRef = new WeakReference<>(activity);
            // The first activity in front after the start or after the background.
            if (!inFront) {
                inFront = true;
                foreground.onNext(activity);
                pausedAt = null;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activityRef.get() == activity) {
                activityRef = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--startedActivities == 0) {
                pausedAt = System.currentTimeMillis();
                inFront = false;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
