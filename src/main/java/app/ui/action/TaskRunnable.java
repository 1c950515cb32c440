/*
 * Runnable that does one of two jobs chosen by type. Types 0 and 1 post a biometric callback
 * through the LoginHelper's biometric helper for an activity; any other type initialises an
 * EglRenderer with a shared EGL context, config attributes and a new rectangle drawer.
 */
package app.ui.action;

import android.app.Activity;

import com.torrirex.encchat.ui.common.BaseActivity;

import app.auth.BiometricAuthCallback;

import org.webrtc.EglBase;
import org.webrtc.EglRenderer;
import org.webrtc.GlRectDrawer;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object owner;
    public final Object payload;
    public final Object context;

    /**
     * owner, context and payload are cast in run according to type, so they must match the chosen
     * branch or a ClassCastException follows.
     */
    public TaskRunnable(Object owner, Object context, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.context = context;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0: {
                LoginHelper loginHelper = (LoginHelper)this.owner;
                Activity activity = (Activity)this.context;
                loginHelper.biometricHelper.postCallback(activity, (BiometricAuthCallback)this.payload);
                return;
            }
            case 1: {
                LoginHelper manager = (LoginHelper)this.owner;
                // Unlike type 0, this cast needs a BaseActivity; a plain Activity as context
                // throws ClassCastException here.
                BaseActivity baseActivity = (BaseActivity)this.context;
                manager.biometricHelper.postCallback(baseActivity, (BiometricAuthCallback)this.payload);
                return;
            }
            default:
                ((EglRenderer)this.owner).init((EglBase.Context)this.context, (int[])this.payload, new GlRectDrawer());
        }
    }
}
