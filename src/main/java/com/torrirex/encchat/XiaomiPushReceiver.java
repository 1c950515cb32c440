/*
 * Receives callbacks from the Mi push SDK, logs each one under the XiaomiApplication tag, and
 * keeps the latest registration ID, alias, account, topic and accept-time window in instance
 * fields. Message callbacks record the topic or alias the message carried, and a notification
 * click also brings the app's launcher activity forward and hands the message content to
 * ChatApplication.sPushPayload. Command results update the field that matches the command. A
 * registration result passes the registration ID and the phone type to the current UserSession.
 * The fields are private to this receiver instance.
 */
package com.torrirex.encchat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import app.ChatApplication;

import app.session.ViewFinder.UserSession;

import com.torrirex.encchat.fisecencchatjava.R;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class XiaomiPushReceiver extends PushMessageReceiver {

    /**
     * Each field holds the argument of the latest successful command of its kind on this instance,
     * or the topic or alias from the latest message; all start as null.
     */
    private String mRegId;
    private String mAlias;
    private String mAccount;
    private String mStartTime;
    private String mEndTime;
    private String mTopic;
    /**
     * Formats the current time as month-day plus a 12-hour clock, since hh runs 1 to 12 with no
     * AM/PM marker; a time of 14:05:09 prints its clock part as 02:05:09.
     */
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        return (new SimpleDateFormat("MM-dd hh:mm:ss")).format(new Date());
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Log.v("XiaomiApplication", "onReceivePassThroughMessage is called. " + miPushMessage.toString());

        // The topic takes priority: the alias is recorded only when the topic is null or empty,
        // and a message with neither changes no field.
        if(!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if(!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        }

    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Log.v("XiaomiApplication", "onNotificationMessageClicked is called. " + miPushMessage.toString());

        if(!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if(!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        }

        // The launcher intent opens the app's entry activity; the message content is then stored
        // in the static ChatApplication.sPushPayload after the start call is made.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        context.startActivity(launchIntent);
        ChatApplication.sPushPayload = miPushMessage.getContent(); // get notification message

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Log.v("XiaomiApplication", "onNotificationMessageArrived is called. " + miPushMessage.toString());

        // Follows the same topic-over-alias rule as the other message callbacks; an arriving
        // notification opens nothing.
        if(!TextUtils.isEmpty(miPushMessage.getTopic())) {
            mTopic = miPushMessage.getTopic();
        } else if(!TextUtils.isEmpty(miPushMessage.getAlias())) {
            mAlias = miPushMessage.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Log.v("XiaomiApplication", "onCommandResult is called. " + miPushCommandMessage.toString());

        String command = miPushCommandMessage.getCommand();
        // Arguments are read null-safely: a null or short list yields null for each missing entry,
        // so cmdArg2 is non-null only when two or more arguments arrived, and only the accept-time
        // branch uses it.
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        // Each known command follows one pattern: on ErrorCode.SUCCESS the first argument is
        // stored in that command's field and formatted into its success string; otherwise the
        // SDK's reason goes into the failure string and no field changes.
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.set_alias_fail, miPushCommandMessage.getReason());
            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
            if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
                // A successful unset also stores its argument, so mAlias then names the alias just
                // removed rather than becoming null; the account and topic unset branches do the
                // same.
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, miPushCommandMessage.getReason());
            }
        } else if (MiPushClient.COMMAND_SET_ACCOUNT.equals(command)) {
            if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, miPushCommandMessage.getReason());
            }
        } else if (MiPushClient.COMMAND_UNSET_ACCOUNT.equals(command)) {
            if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, miPushCommandMessage.getReason());
            }
        } else if (MiPushClient.COMMAND_SUBSCRIBE_TOPIC.equals(command)) {
            if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, miPushCommandMessage.getReason());
            }
        } else if (MiPushClient.COMMAND_UNSUBSCRIBE_TOPIC.equals(command)) {
            if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, miPushCommandMessage.getReason());
            }
        } else if (MiPushClient.COMMAND_SET_ACCEPT_TIME.equals(command)) {
            // A successful accept-time result stores both arguments: arguments [a, b] give
            // mStartTime a and mEndTime b, and both fill the success string.
            if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, miPushCommandMessage.getReason());
            }
        } else {
            // Any other command logs only the SDK's reason text.
            log = miPushCommandMessage.getReason();
        }

        Log.v("XiaomiApplication", "onCommandResult is called. " + log);
    }

    /**
     * Unlike onCommandResult, this always writes the phone type to UserSession, even when
     * registration failed. mRegId is written only when it is not null, which after a failure needs
     * an earlier success on this instance.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Log.v("XiaomiApplication", "onReceiveRegisterResult is called. " + miPushCommandMessage.toString());

        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        // Only the first argument matters here; it is read the same null-safe way as in
        // onCommandResult.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (miPushCommandMessage.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else {
            log = miPushCommandMessage.getReason();
        }

        Log.v("XiaomiApplication", "onReceiveRegisterResult is called. " + log + "   regId:" + mRegId);

        if (mRegId != null) {
            UserSession.current().setRegId(mRegId);
        }
        UserSession.current().phoneType.onNext(context.getString(R.string.phoneType));
    }
}
