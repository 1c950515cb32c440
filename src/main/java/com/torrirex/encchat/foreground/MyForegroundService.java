/*
 * Runs a foreground service whose single ongoing notification, id 1, has two states. The "running"
 * state opens the main screen; the "new encrypted message" state opens the chat screen for a tid.
 * onCreate shows the running notification through startForeground. Each onStartCommand copies
 * isReceiveMessage and tid from the intent into fields, then either replaces notification 1 or
 * re-enters the foreground with the running one. Binding is not supported.
 */
package com.torrirex.encchat.foreground;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import androidx.core.app.NotificationCompat;

public class MyForegroundService extends Service {
    //是否收到新消息，默认false
    public boolean receiveMessage = false;

    //接收到加密消息的tid
    public String tid = "";

    /**
     * 根据是否收到新消息来判断要不要发送需要弹出通知栏
     * "收到一条加密消息"，和初始化的通知栏内容"密微正在运行中"
     */
    public final Notification buildNotification(boolean type) {
        Intent intent;
        Context mContext = getApplicationContext();
        NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created on every build; reusing an existing id does not duplicate it. Its
        // id "1000" must match the builder's channel id below.
        NotificationChannel channel = new NotificationChannel("1000", "ForegroundService", NotificationManager.IMPORTANCE_DEFAULT);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        mNotificationManager.createNotificationChannel(channel);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MyForegroundService.this, "1000");

        builder.setContentTitle("密微");
        builder.setSmallIcon(R.drawable.ic_app_logo);

        builder.setAutoCancel(false);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // Ongoing and not auto-cancelled, so tapping or swiping does not remove the notification
        // while the service runs.
        builder.setOngoing(true);
        if (!type) {
            builder.setContentText("密微正在运行中");
            intent = new Intent(MyForegroundService.this, EchatMainActivity.class);
        } else {
            builder.setContentText("收到一条加密消息");
            intent = new Intent(MyForegroundService.this, ImsChatActivity.class);
            intent.putExtra("tid", tid);
            intent.putExtra("from_notification", true);
        }
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so a new
        // tid takes effect. FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyForegroundService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);
        return builder.build();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        //启动前台服务
        Notification notification = buildNotification(receiveMessage);
        // Calling this in onCreate lets the service enter the foreground promptly after
        // MyJobService starts it with startForegroundService.
        startForeground(1, notification);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Notification notification;

        // On a sticky restart the intent is null and the fields keep their values, which on a
        // fresh instance are false and "".
        if (intent != null) {
            receiveMessage = intent.getBooleanExtra("isReceiveMessage", false);
            // getStringExtra yields null when the intent carries no tid.
            tid = intent.getStringExtra("tid");
        }

        if (receiveMessage) {
            //收到消息会在此处通知栏更新
            notification = buildNotification(receiveMessage);
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Reusing id 1 replaces the foreground notification in place instead of adding a
            // second one.
            mNotificationManager.notify(1, notification);
        } else {
            notification = buildNotification(receiveMessage);
            startForeground(1, notification);
        }

        return START_STICKY;   //使用START_STICKY，在运行onStartCommand后service进程被kill后，系统将会再次尝试重新创建service，之后再次调用onStartCommand,会把intent置为null,然后回调
    }
}
