/*
 * Keeps the user session informed of connectivity for one activity. The constructor subscribes one
 * LoginObserver to the merged network-state and login-state streams, with delivery on the main
 * thread. It then registers a system NetworkCallback on Android 10 and later, or a connectivity
 * broadcast receiver on older versions. release must be called to unregister that listener.
 * onNetworkChanged pushes a reported state into the session, and checkBiometricLogin reuses a
 * stored secret key when it can.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import app.chat.client.ClientConfig;
import app.crypto.sm.SecKeyStore;
import app.receiver.NetworkSmsReceiver;
import app.session.ViewFinder.UserSession;

import com.torrirex.encchat.event.NetworkChangedEvent;
import com.torrirex.encchat.event.OfflineEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.BaseActivity;
import com.torrirex.ims.fisecapi.bean.AccountStateBean;
import com.lxj.xpopup.core.BasePopupView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

import app.ui.action.LoginHelper;
import app.ui.action.SecretKeyAuthCallback;
import org.greenrobot.eventbus.EventBus;
import logging.Logger;

/**
 * Watches network connectivity for an activity and forwards changes to the user session.
 */

public class NetworkEventController extends ActivityDisposer {

    /**
     * Set only below Android 10; release checks it for null to decide whether to unregister.
     */
    public NetworkSmsReceiver networkReceiver;

    public Disposable subscription = null;
    public BasePopupView popupView = null;
    /**
     * Set only on Android 10 and later, so the constructor sets exactly one of this and
     * networkReceiver.
     */
    public ConnectivityManager.NetworkCallback networkCallback;
    public LoginHelper loginHelper;


    public NetworkEventController(CompositeDisposable disposables, Activity activity, LoginHelper loginHelper) {
        super(disposables, activity);
        this.loginHelper = loginHelper;

        Log.d("netlog", "initNetworkEvent---");
            // Both subjects feed one observer, so network and login changes reach the same
            // handler; work is subscribed on the io scheduler and observed on the main thread.
            subscription = Observable.merge(UserSession.networkStateSubject(), UserSession.loginStateSubject())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new LoginObserver(this));
    this.disposables.add(subscription);
        if(networkReceiver == null && networkCallback == null) {
            String userToken = ClientConfig.token;
            int version = Build.VERSION.SDK_INT;
            Logger.log("nwtag61>>???? version:%d", version);
            // Version Q is API 29; at that level and above a NetworkCallback is used, below it the
            // CONNECTIVITY_ACTION broadcast.
            if (version >= Build.VERSION_CODES.Q) {
                Logger.log("nwtag61>>> networkCallback>>> 1");
                networkCallback = new NetworkChangeCallback(this);
                ConnectivityManager connectivityManager =
                        (ConnectivityManager) this.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
                // An empty NetworkRequest uses the builder's default capabilities rather than
                // naming one transport.
                connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(), networkCallback);
            }else {
                Logger.log("nwtag61>>> networkReceiver>>> 2");
                networkReceiver = new NetworkSmsReceiver(0);
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                this.activity.registerReceiver(networkReceiver, filter);
            }
        }else {
            Logger.log("nwtag61 已经注册了，不需要再次注册");
        }
    }

    @Override
    public void release() {
        // Each listener is unregistered only if it was created, because unregistering a receiver
        // that was never registered throws.
        if(networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
        }
        if(networkCallback != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        super.release();
    }

    /**
     * Available pushes true. Loss pushes false, takes the session offline and posts an
     * OfflineEvent with a fresh random id, so each loss is a distinct event.
     */
    public void onNetworkChanged(NetworkChangedEvent networkChangedEvent) {
        Logger.log("nwtag61. networkChanged>>>> %b",networkChangedEvent.isNetworkAvailable());
        if (networkChangedEvent.isNetworkAvailable()) {
            UserSession.networkStateSubject().onNext(true);
        } else {
            UserSession.networkStateSubject().onNext(false);
            UserSession.goOffline();
            // 发送 登录状态变更事件
            EventBus.getDefault().post(new OfflineEvent(UUID.randomUUID().toString()));
        }
    }

    /**
     * Auto-login runs when a saved key exists and decrypts with this user's key store. Otherwise
     * the prompt shows only when isNeedReAuth is false, so if it is true and no key is usable,
     * nothing happens. The cast throws ClassCastException unless the activity is a BaseActivity.
     */
    public final void checkBiometricLogin(boolean isNeedReAuth, String userName) {
        BaseActivity baseActivity = (BaseActivity) activity;
        SecKeyStore keyStore = new SecKeyStore(userName);
        String savedSecretKey = UserSession.getSavedSecretKey();
        // Short-circuit keeps decrypt from running with a null key.
        if (savedSecretKey != null && keyStore.decrypt(savedSecretKey) != null) {
            // A stored key is usable: log in again with the current account's phone
            AccountStateBean accountState = UserSession.getAccountStateBean();
            // Throws NullPointerException if getAccountStateBean() returns null.
            UserSession.autoLogin(accountState.getPhone());
        } else if (!isNeedReAuth) {
            Logger.log("nwtag615>>> 弹出生物识别或密码输入！ ");
            // Three localized strings from the activity and a callback built from the same helper
            // and activity go to the prompt.
            loginHelper.bioOrProtectKeyInput(baseActivity, baseActivity.getString(R.string.biometric_login),
                    baseActivity.getString(R.string.biometric_using_your_biometric_auth),
                    baseActivity.getString(R.string.biometric_auth_using_account_pwd),
                    new SecretKeyAuthCallback(loginHelper, baseActivity));
        }
    }

}
