/*
 * Starts Mi push registration only after the user has accepted the privacy agreement. onCreate
 * checks the stored agreement flag at startup, and onPrivacyPolicyAgree covers a user who agrees
 * later. initMiPush registers only from the app's main process and then routes the push SDK's log
 * output to Logcat.
 */
package com.torrirex.encchat;

import android.app.ActivityManager;
import android.os.Process;
import android.util.Log;

import app.ChatApplication;
import app.crypto.sm.CryptoManager;
import app.task.AppContext;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XiaomiApplication extends ChatApplication {
    @Override
    public void onPrivacyPolicyAgree() {
        Log.d("XiaomiApplication", "onPrivacyPolicyAgree-------");
        initMiPush();
    }

    public final void initMiPush() {
        boolean shouldInit = false;
        ActivityManager am = (
                (ActivityManager) getSystemService(ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am
                .getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();

        // only register push in the main process
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            // A process matches only if it is this one and its name equals the package name; a
            // secondary process whose name is the package name plus a suffix fails the check and
            // skips registration.
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                shouldInit = true;
                break;
            }
        }
        if (shouldInit) {
            MiPushClient.registerPush(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
        // The logger is installed in every process that calls this method, even where registration
        // was skipped.
        Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                Log.d("XiaomiApplication", content, t);
            }

            @Override
            public void log(String content) {
                Log.d("XiaomiApplication", content);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CryptoManager cryptoManager = AppContext.getInstance().getCryptoApi();
        // The flag is read from CryptoManager storage under ck_user_agreement; false leaves push
        // off until onPrivacyPolicyAgree runs.
        boolean agreeUserProtocal = cryptoManager.getBoolean("ck_user_agreement");
        if (agreeUserProtocal) {
            initMiPush();
        }
    }
}
