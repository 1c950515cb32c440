/*
 * Announces an incoming call. showIncomingCall creates a high-importance ringtone channel with
 * vibration. It posts an ongoing notification whose tap and full-screen intents open
 * NewDialerActivity with the caller, callee, call type and incoming flag. It then starts
 * RtcNotifService with the same caller, callee, call type and incoming flag. The notification id
 * is RtcNotifService.NOTIFICATION_ID, so a later notify with that id replaces this notification.
 */
package app.call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;

import com.torrirex.encchat.event.IncomingCallEvent;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.rtc.RtcNotifService;

import logging.Logger;

import java.util.ArrayList;

public class IncomingCallNotifier {
    public void showIncomingCall(Context ctx, IncomingCallEvent event) {
        String channelId = "fisecIncomingCall1n";
        CharSequence channelName = "Incoming Calls";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // Creating a channel whose id already exists does not change the existing channel's sound,
        // vibration or importance. Changes to these settings take effect only under a new channel
        // id.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        notificationChannel.enableVibration(true);
        // Vibration pattern in milliseconds, alternating wait and buzz: no delay, then three 1500
        // ms buzzes, each followed by a 2000 ms pause.
        long[] vibrateArray = new long[]{0, 1500, 2000, 1500, 2000, 1500, 2000};
        notificationChannel.setVibrationPattern(vibrateArray);
        // The full content shows on the lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        notificationChannel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build());
        NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);
        Intent notificationIntent = new Intent("android.intent.action.MAIN", null);
        // NO_USER_ACTION keeps this launch from calling onUserLeaveHint on the activity being
        // left; NEW_TASK allows launching from a non-activity context.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        notificationIntent.setClass(ctx, NewDialerActivity.class);
        String dialerKey = "dialer";
        notificationIntent.putExtra(dialerKey, event.getDialer());
        String dialeeKey = "dialee";
        notificationIntent.putExtra(dialeeKey, event.getDialee());
        String incomingKey = "isIncomingCall";
        notificationIntent.putExtra(incomingKey, true);
        String callTypeKey = "calltype";
        notificationIntent.putExtra(callTypeKey, event.getCallType());
        notificationIntent.putExtra("fromPushNot", 1);
        Logger.debug("xctag526>>> 拉起Dialer callType: %d", event.getCallType());
        // Request code 1 with FLAG_UPDATE_CURRENT means each call reuses one PendingIntent and
        // overwrites its extras with the latest caller. FLAG_IMMUTABLE is required for
        // PendingIntents on recent Android versions.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        new ArrayList<>();
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.flags |= Notification.FLAG_HIGH_PRIORITY;
        notification.icon = R.drawable.push_small;
        // Call type 0 fills the message with the voice label, and any other value with the video
        // label.
        String callTypeStr = ctx.getString(R.string.u_received_an_friend_calling, event.getCallType() == 0 ? "语音" : "视频");
        if (callTypeStr != null && callTypeStr.length() > 5120) {
            callTypeStr.subSequence(0, 5120);
        }
        String ticket = ctx.getString(R.string.click_to_view);
        if (ticket != null && ticket.length() > 5120) {
            ticket.subSequence(0, 5120);
        }
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        Intent serviceIntent = new Intent(ctx, RtcNotifService.class);
        serviceIntent.putExtra(dialerKey, event.getDialer());
        serviceIntent.putExtra(dialeeKey, event.getDialee());
        serviceIntent.putExtra(callTypeKey, event.getCallType());
        serviceIntent.putExtra(incomingKey, true);
        // The full-screen intent lets the system open the dialer directly, for example over the
        // lock screen, rather than only showing a heads-up notification.
        nm.notify(RtcNotifService.NOTIFICATION_ID, new Notification.Builder(ctx, channelId).setSmallIcon(notification.icon)
                .setWhen(notification.when).setOngoing(true).setContentTitle(callTypeStr).setContentText(ticket)
                .setContentIntent(pendingIntent).setFullScreenIntent(pendingIntent, true).build());
        // The service receives the same caller, callee, call type and incoming flag as the
        // notification intent, but not fromPushNot.
        ctx.startService(serviceIntent);
        Intent dialIntent = new Intent(ctx, NewDialerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a non-activity context.
        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        dialIntent.setClass(ctx, NewDialerActivity.class);
        dialIntent.putExtra(dialerKey, event.getDialer());
        dialIntent.putExtra(dialeeKey, event.getDialee());
        dialIntent.putExtra(incomingKey, true);
        dialIntent.putExtra(callTypeKey, event.getCallType());
        Logger.debug("xctag68>>> 准备拉起Ringing Activity ");
    }
}
