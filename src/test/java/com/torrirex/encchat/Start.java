package com.torrirex.encchat;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Security;
import java.util.concurrent.TimeUnit;

import androidkeystore.AndroidKeyStoreProvider;
import app.ChatApplication;
import app.session.ViewFinder;
import app.storage.DataEncoder;
import app.task.AppContext;
import app.task.ChatDataManager;
import server.LocalServer;

/**
 * The start: the server stand-in on loopback, then the app as Android starts it, under Robolectric:
 * the Application of the manifest, its launcher activity and each activity that one starts; prints
 * what the screen in front shows.
 *
 *     java ... com.torrirex.encchat.Start
 */
public final class Start {
    private static LocalServer server;

    private Start() {
    }

    /** The server stand-in of this run (tests): started on free loopback ports at first use. */
    public static synchronized LocalServer server() throws Exception {
        if (server == null) {
            server = LocalServer.start(0, 0, 0, true);
        }
        return server;
    }

    /**
     * The app as in a new process of the same device: the process-wide parts (shared parts, session,
     * account-screen holders, activity stack, event bus) start empty and the Application starts
     * again; stored settings, databases and the key store stay.
     */
    public static void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[]{AppContext.class, ChatDataManager.class, ViewFinder.class,
                DataEncoder.class, ChatApplication.class, EventBus.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        RuntimeEnvironment.getApplication().onCreate();
    }

    public static void main(String[] args) throws Exception {
        server();
        Result result = new JUnitCore().run(Boot.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server().stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The device's key store (a stand-in here) and the app's server address setting on the server stand-in. */
    public static void prepareDevice(String serverAddress) {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
        AppContext.getInstance().getCryptoApi().putString("ck_serverip", serverAddress);
    }

    /** Starts the manifest's launcher activity, then each activity started on top, as the system would; returns the one in front. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return follow(startActivity(intent));
    }

    /** Starts each activity that front started (and so on), and returns the last one. */
    public static Activity follow(Activity front) {
        for (Intent next; (next = nextStarted(front)) != null; ) {
            front = startActivity(next);
        }
        return front;
    }

    private static Intent nextStarted(Activity activity) {
        settle();
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    public static Activity startActivity(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main thread run what the app's background work posted to it, for a short while. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            try {
                TimeUnit.MILLISECONDS.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts the window of activity shows, one shown view a line, in layout order. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if (shown.length() == 0 && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (shown.length() > 0) {
                out.append("  ").append(view.getClass().getSimpleName()).append(": ").append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Boot {
        @Test
        public void boot() throws Exception {
            prepareDevice(server().address());
            System.out.print(screen(launch()));
        }
    }
}
