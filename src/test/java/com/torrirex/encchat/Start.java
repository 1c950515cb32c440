package com.torrirex.encchat;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.common.FragmentListAdapter;

import account.ui.DownloadKeyFragment;
import com.torrirex.encchat.ui.account.RegisterStep1Fragment;
import com.torrirex.encchat.ui.account.AccountActivity;
import com.torrirex.encchat.ui.common.input.FiInputEditText;
import com.torrirex.encchat.ui.common.input.FiInputEditText2;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidkeystore.AndroidKeyStoreProvider;
import app.ChatApplication;
import app.ims.request.ChatDataRepository;
import app.mine.MineFragment;
import app.session.ViewFinder;
import app.storage.DataEncoder;
import app.task.AppContext;
import app.task.ChatDataManager;
import app.task.ImsTestSupport;

/**
 * The start: the server stand-in on loopback, then the app as Android starts it, under Robolectric:
 * the Application of the manifest, its launcher activity and each activity that one starts; prints
 * what the screen in front shows.
 *
 *     java ... com.torrirex.encchat.Start
 */
public final class Start {
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();
    private static Activity front;
    private static final Map<Class<?>, ServiceController<? extends Service>> SERVICES = new HashMap<>();

    private Start() {
    }

    /**
     * The app as in a new process of the same device: the process-wide parts (shared parts, session,
     * account-screen holders, activity stack, event bus) start empty and the Application starts
     * again; stored settings, databases and the key store stay.
     */
    public static void newProcess() throws Exception {
        // What the old process ran ends with it: its activities and services, its IMS link and its SIP stack.
        for (ActivityController<? extends Activity> controller : CONTROLLERS.values()) {
            try {
                controller.get().finish();
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a process that ends runs no more of its code: what fails in the tear-down doesn't count
            }
        }
        CONTROLLERS.clear();
        for (ServiceController<? extends Service> controller : SERVICES.values()) {
            try {
                controller.destroy();
            } catch (RuntimeException ignored) {
                // as above
            }
        }
        SERVICES.clear();
        AppContext old = AppContext.getInstance();
        old.releaseAutoCreate(false);
        if (old.serverConnector != null && old.serverConnector.connection != null) {
            old.serverConnector.connection.stopStack();
        }
        for (Class<?> type : new Class<?>[]{AppContext.class, ChatDataManager.class, ChatDataRepository.class,
                ViewFinder.class, DataEncoder.class, ChatApplication.class, EventBus.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Numbers (settings such as ChatDataManager.sessionTimeoutMillis) keep the value their declaration gives.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && !field.getType().isPrimitive() && !Number.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        RuntimeEnvironment.getApplication().onCreate();
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("start.server", ImsTestSupport.server().address());
        Result result = new JUnitCore().run(Boot.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        ImsTestSupport.server().stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The device's key store (a stand-in here) and the app's server address setting on the server stand-in. */
    public static void prepareDevice(String serverAddress) {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
        AppContext.getInstance().getCryptoApi().putString("ck_serverip", serverAddress);
    }

    /** Starts the manifest's launcher activity, and what it starts, as the system would; returns the launcher activity. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Activity launcher = startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return launcher;
    }

    /** The activity started last (the one in front). */
    public static Activity front() {
        return front;
    }

    @SuppressWarnings("unchecked")
    public static Activity startActivity(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            front = controller.get();
            return front;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates the service intent names (once) and hands it the start, as the system does. */
    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) {
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> controller = SERVICES.get(type);
            if (controller == null) {
                controller = Robolectric.buildService(type, intent).create();
                SERVICES.put(type, controller);
            }
            controller.withIntent(intent).startCommand(0, SERVICES.size());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes activity as the system does when it finishes: pause, stop, destroy. */
    public static void close(Activity activity) {
        activity.finish();
        CONTROLLERS.remove(activity).pause().stop().destroy();
        settle();
    }

    /** The visible page (fragment) of activity, once the main thread has run what was posted to it. */
    public static Fragment page(Activity activity) {
        settle();
        return visiblePage(activity);
    }

    public static Fragment visiblePage(Activity activity) {
        Fragment front = null;
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                front = fragment;
            }
        }
        return front;
    }

    /** Types text into the field of the input view id on page. */
    public static void type(View page, int id, String text) {
        ((FiInputEditText) page.findViewById(id)).getEditText().setText(text);
    }

    /** Taps the action of the input view id on page (the SMS-code button of a code field), which must be shown. */
    public static void tapInputAction(View page, int id) {
        View input = page.findViewById(id);
        View action = input instanceof FiInputEditText2 ? ((FiInputEditText2) input).binding.placeholderText
                : ((FiInputEditText) input).binding.hintText;
        if (!action.isShown()) {
            throw new AssertionError("the action of " + page.getResources().getResourceEntryName(id) + " is hidden");
        }
        action.performClick();
        settle();
    }

    /** The account screen, on the page target names ("account_login" ...; null: the phone page). */
    public static AccountActivity account(String target, String phone) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class);
        if (target != null) {
            intent.putExtra("target", target).putExtra("data", phone);
        }
        return (AccountActivity) startActivity(intent);
    }

    /**
     * A user the server knows (registered and approved, in a department of the organisation) who, on
     * the account screen's phone page
     * (where a logged-out start leads: StartJobsTest), downloads the key with the SMS code, login
     * password and protect password; the login page then logs in with them and fingerprint login
     * is declined. Returns the account screen, closed.
     */
    public static Activity userWithKey(String phone) throws Exception {
        AppContext.getInstance().getCryptoApi().putBoolean("ck_user_agreement", true);
        return userWithKey(phone, account(null, null));
    }

    /**
     * A logged-out start (agreed to) whose account screen goes on as in userWithKey: the login then
     * runs with the main screen behind it, as a user's does. Returns the main screen.
     */
    public static Activity launchWithKey(String phone) throws Exception {
        AppContext.getInstance().getCryptoApi().putBoolean("ck_user_agreement", true);
        Activity main = launch();
        if (!waitUntil(() -> front() instanceof AccountActivity && visiblePage(front()) instanceof RegisterStep1Fragment)) {
            throw new AssertionError(screen(front()));
        }
        userWithKey(phone, front());
        return main;
    }

    /** The Me tab's last row, Log out, confirmed: returns the account screen it opens, on its phone page. */
    public static AccountActivity logOut(EchatMainActivity main) {
        main.findViewById(R.id.mine_layout).performClick();
        MineFragment mine = (MineFragment) ((FragmentListAdapter) main.binding.pager.getAdapter()).fragments.get(3);
        waitUntil(() -> mine.presenter != null && !mine.presenter.model.contacts.isEmpty());
        int last = mine.presenter.model.contacts.size() - 1;
        mine.binding.recyclerView.scrollToPosition(last);
        settle();
        mine.binding.recyclerView.findViewHolderForAdapterPosition(last).itemView.performClick();
        ((ConfirmPopupView) mine.dialogPopView).tv_confirm.performClick();
        if (!waitUntil(() -> front() instanceof AccountActivity && visiblePage(front()) instanceof RegisterStep1Fragment)) {
            throw new AssertionError(screen(front()));
        }
        return (AccountActivity) front();
    }

    private static Activity userWithKey(String phone, Activity account) throws Exception {
        ImsTestSupport.server().addDepartment("d1", "Sales", null);
        ImsTestSupport.server().addUser(phone, "User " + phone, "d1", ImsTestSupport.PASSWORD);
        View page = page(account).getView();
        type(page, R.id.input_phone_txt, phone);
        page.findViewById(R.id.next_btn).performClick();
        waitUntil(() -> visiblePage(account) instanceof DownloadKeyFragment && visiblePage(account).getView() != null);
        DownloadKeyFragment download = (DownloadKeyFragment) page(account);
        page = download.getView();
        download.binding.agreeCheckBox.performClick();
        tapInputAction(page, R.id.input_smscode_txt);
        type(page, R.id.input_loginpwd_txt, ImsTestSupport.PASSWORD);
        type(page, R.id.input_key_protect_txt, ImsTestSupport.PIN);
        type(page, R.id.input_smscode_txt, ImsTestSupport.server().smsCode(phone, 154));
        page.findViewById(R.id.do_downloadkey_btn).performClick();
        String notNow = account.getString(R.string.i_dont_need_it);
        if (!waitUntil(() -> screen(account).contains(notNow))) {
            throw new AssertionError(screen(account));
        }
        tap(account, notNow);
        if (!account.isFinishing()) {
            throw new AssertionError(screen(account));
        }
        close(account);
        return account;
    }

    /**
     * Lets the main thread run what the app's background work posted to it, for a short while; an
     * activity the app starts meanwhile is started at once, as the system would.
     */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            step();
        }
    }

    private static void step() {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        do {
            if (!looper.isIdle()) {
                looper.runOneTask();
            }
            for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                startActivity(next);
            }
            for (Intent next; (next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                startService(next);
            }
        } while (!looper.isIdle());
        try {
            TimeUnit.MILLISECONDS.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Lets the main thread run until condition holds (at most 20 s); returns whether it holds. */
    public static boolean waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            step();
        }
        return condition.getAsBoolean();
    }

    /** Taps the shown view of activity's window whose text is text (a button or a popup's choice). */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + screen(activity));
        }
        view.performClick();
        settle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
            prepareDevice(System.getProperty("start.server"));
            launch();
            System.out.print(screen(front()));
        }
    }
}
