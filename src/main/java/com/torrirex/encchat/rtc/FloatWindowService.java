package com.torrirex.encchat.rtc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.floatwindow.FloatCallView;
import app.floatwindow.WindowParamsFactory;
import logging.Logger;

/**
 * A service that can show the call as a small floating window over other apps while the call
 * screen is closed, and that is a lifecycle owner, so call state can be observed for as long as it
 * runs.
 */
public class FloatWindowService extends Service implements LifecycleOwner {
    public static final String ACTION_CHECK_PERMISSION_AND_TRY_ADD = "action_check_permission_and_try_add";

    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public FloatCallView floatView;

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        if (intent != null && ACTION_CHECK_PERMISSION_AND_TRY_ADD.equals(intent.getAction())) {
            startPolling();
        }
        return START_NOT_STICKY;
    }

    /** Shows the floating window, when the app may draw over others. */
    public void startPolling() {
        if (floatView != null || !Settings.canDrawOverlays(this)) {
            Logger.debug("float window: shown already or not allowed");
            return;
        }
        floatView = new FloatCallView(this, null);
        WindowManager.LayoutParams params = WindowParamsFactory.createLayoutParams(false, true);
        params.gravity = floatView.gravity;
        params.x = floatView.offsetX;
        params.y = floatView.offsetY;
        floatView.layoutParams = params;
        floatView.windowManager.addView(floatView.view, params);
        floatView.attached = true;
    }

    /** Takes the floating window away. */
    public void stopPolling() {
        if (floatView != null && floatView.attached) {
            floatView.windowManager.removeView(floatView.view);
            floatView.attached = false;
        }
        floatView = null;
    }

    /** The call is over: nothing floats any more. */
    public void onCallEnded() {
        stopPolling();
    }

    @Override
    public void onDestroy() {
        stopPolling();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
