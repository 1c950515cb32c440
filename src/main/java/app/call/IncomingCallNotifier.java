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

import logging.Logger2;

import java.util.ArrayList;

/**
 * Registers the incoming-call channel, builds the launch intents and notification fields, and
 * starts RtcNotifService with the call extras.
 */
public class IncomingCallNotifier {
    public void showIncomingCall(Context ctx, IncomingCallEvent event) {
        // Android keeps a channel's sound and vibration after its first creation, so changing
        // these settings needs a new channel id.
        String channelId = "fisecIncomingCall1n";
        CharSequence channelName = "Incoming Calls";
        // 4 is NotificationManager.IMPORTANCE_HIGH.
        int importance = 4;
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
        // 1 is RingtoneManager.TYPE_RINGTONE.
        Uri soundUri = RingtoneManager.getDefaultUri(1);
        notificationChannel.enableVibration(true);
        // Off/on pairs in ms: no delay, then three 1500 ms buzzes each followed by 2000 ms off,
        // 10500 ms in total.
        long[] vibrateArray = new long[]{0, 1500, 2000, 1500, 2000, 1500, 2000};
        notificationChannel.setVibrationPattern(vibrateArray);
        // 1 is Notification.VISIBILITY_PUBLIC, so the full content shows on the lock screen.
        notificationChannel.setLockscreenVisibility(1);
        // Usage 6 is USAGE_NOTIFICATION_RINGTONE and content type 4 is CONTENT_TYPE_SONIFICATION.
        notificationChannel.setSound(soundUri, new AudioAttributes.Builder().setUsage(6).setContentType(4).build());
        NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);
        Intent notificationIntent = new Intent("android.intent.action.MAIN", null);
        // 268697600 is FLAG_ACTIVITY_NEW_TASK (0x10000000) plus FLAG_ACTIVITY_NO_USER_ACTION
        // (0x40000).
        notificationIntent.setFlags(268697600);
        notificationIntent.setClass(ctx, NewDialerActivity.class);
        String str = "dialer";
        notificationIntent.putExtra(str, event.getDialer());
        String str2 = "dialee";
        notificationIntent.putExtra(str2, event.getDialee());
        String str3 = "isIncomingCall";
        notificationIntent.putExtra(str3, true);
        String str4 = "calltype";
        notificationIntent.putExtra(str4, event.getCallType());
        String str5 = "fromPushNot";
        notificationIntent.putExtra(str5, 1);
        String str6 = "xctag526>>> 拉起Dialer callType: %d";
        Logger2.debug(str6, event.getCallType());
        // 201326592 is FLAG_UPDATE_CURRENT plus FLAG_IMMUTABLE, with request code 1.
        PendingIntent pendingIntent = PendingIntent.getActivity(ctx, 1, notificationIntent, 201326592);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        Notification notification = new Notification();
        notification.when = System.currentTimeMillis();
        // -1 is Notification.STREAM_DEFAULT.
        notification.audioStreamType = -1;
        new ArrayList<>();
        // 2 is FLAG_ONGOING_EVENT and 128 is FLAG_HIGH_PRIORITY.
        notification.flags |= 2;
        notification.flags |= 128;
        notification.icon = R.drawable.push_small;
        // callType 0 gives the voice wording (语音), and any other value the video wording (视频).
        String callTypeStr = ctx.getString(R.string.u_received_an_friend_calling, event.getCallType() == 0 ? "语音" : "视频");
        if (callTypeStr != null && callTypeStr.length() > 5120) {
            callTypeStr.subSequence(0, 5120);
        }
        String ticket = ctx.getString(R.string.click_to_view);
        if (ticket != null && ticket.length() > 5120) {
            ticket.subSequence(0, 5120);
        }
        NotificationManager nm = ctx.getSystemService(NotificationManager.class);
        // The extra keys dialer, dialee, calltype and isIncomingCall must match the names the
        // service and the dialer read.
        Intent serviceIntent = new Intent(ctx, RtcNotifService.class);
        String str8 = str;
        serviceIntent.putExtra(str8, event.getDialer());
        String str10 = str2;
        serviceIntent.putExtra(str10, event.getDialee());
        String str12a = str4;
        serviceIntent.putExtra(str12a, event.getCallType());
        String str13 = str3;
        serviceIntent.putExtra(str13, true);
        nm.notify(RtcNotifService.NOTIFICATION_ID, new Notification.Builder(ctx, channelId).setSmallIcon(notification.icon)
                .setWhen(notification.when).setOngoing(true).setContentTitle(callTypeStr).setContentText(ticket)
                .setContentIntent(pendingIntent).setFullScreenIntent(pendingIntent, true).build());
        ctx.startService(serviceIntent);
        Intent dialIntent = new Intent(ctx, NewDialerActivity.class);
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed when starting an activity from a
        // non-activity context.
        dialIntent.setFlags(268435456);
        dialIntent.setClass(ctx, NewDialerActivity.class);
        dialIntent.putExtra(str8, event.getDialer());
        dialIntent.putExtra(str10, event.getDialee());
        dialIntent.putExtra(str13, true);
        dialIntent.putExtra(str12a, event.getCallType());
        Logger2.debug("xctag68>>> 准备拉起Ringing Activity ");
    }
}
