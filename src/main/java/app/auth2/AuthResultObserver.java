/*
 * Turns the auth-sign response emitted upstream into a result on the callback, which is cast to
 * ChatApplication for each failure report. A status other than "ok", including null, is reported
 * through onAuthFailed with one of two messages chosen by ClockSyncChecker.timeSynced: false picks
 * the clock-sync message, while null or true picks the signature message. An "ok" status still
 * fails when the clock check has recorded false; otherwise success is only logged.
 */
package app.auth2;

import android.text.TextUtils;

import com.torrirex.ims.observer.OnNextDisposableObserver;

import java.util.Objects;

import app.ChatApplication;
import app.model5.AuthSignResponse;
import config.ConfigHolder;

public class AuthResultObserver extends OnNextDisposableObserver{
    public final ClockSyncChecker.AuthCallback callback;

    public AuthResultObserver(ClockSyncChecker outer, ClockSyncChecker.AuthCallback cb) {
        callback = cb;
    }

    @Override
    public void onNext(Object value) {
        // The value must be an AuthSignResponse; any other type throws ClassCastException here.
        AuthSignResponse response = (AuthSignResponse) value;
        if ("ok".equals(response.status)) {
            // Only an explicit false blocks success; null means no clock result has been recorded
            // yet.
            if (ClockSyncChecker.timeSynced != null && !ClockSyncChecker.timeSynced) {
                ((ChatApplication) callback).onAuthFailed("鉴权失败,请同步本地时间后重启应用");
                return;
            }
            if (TextUtils.isEmpty(response.status)) {
                ((ChatApplication) callback).onAuthFailed("鉴权失败,请检查签名参数及本地时间");
                return;
            }
            if (response.status.equals("ok")) {
                Objects.requireNonNull((ChatApplication) callback);
                boolean enabled = ConfigHolder.enabled;
                logging.Logger.d("鉴权成功,token = %s", new Object[]{null});
            } else {
                ((ChatApplication) callback).onAuthFailed(response.status);
            }
        } else {
            if (ClockSyncChecker.timeSynced == null || ClockSyncChecker.timeSynced) {
                ((ChatApplication) callback).onAuthFailed("鉴权失败,请检查签名参数及本地时间");
            } else {
                ((ChatApplication) callback).onAuthFailed("鉴权失败,请同步本地时间后重启应用");
            }
        }
    }

}
