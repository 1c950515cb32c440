// Stand-in for the Xiaomi push SDK's receiver base (not served): the push stand-in sends its results and messages
// as a broadcast to the app's package; this base turns each into the matching callback of the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final int KIND_COMMAND_RESULT = 1;
    public static final int KIND_PASS_THROUGH = 2;
    public static final int KIND_NOTIFICATION_ARRIVED = 3;
    public static final int KIND_NOTIFICATION_CLICKED = 4;
    private static final String EXTRA_KIND = "mipush_kind";
    private static final String EXTRA_MESSAGE = "mipush_message";

    /** Hands a command result or a pushed message to the receiver that the app's manifest declares. */
    public static void dispatch(Context context, int kind, Serializable message) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Serializable message = intent.getSerializableExtra(EXTRA_MESSAGE);
        switch (intent.getIntExtra(EXTRA_KIND, 0)) {
            case KIND_COMMAND_RESULT:
                MiPushCommandMessage result = (MiPushCommandMessage) message;
                onCommandResult(context, result);
                if (MiPushClient.COMMAND_REGISTER.equals(result.getCommand())) {
                    onReceiveRegisterResult(context, result);
                }
                break;
            case KIND_PASS_THROUGH:
                onReceivePassThroughMessage(context, (MiPushMessage) message);
                break;
            case KIND_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case KIND_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
