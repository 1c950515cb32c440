/*
 * Builds the APK download notification from a RemoteViews layout, showing the percentage while
 * running and a finished label with a tap-to-install action at 100. The first showProgress call
 * promotes the service to the foreground with this notification; later calls repost under the same
 * id to replace it, and cancel removes it.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.io.File;

import logging.Logger;

public class DownloadNotifier{
	/**
	 * Per instance, so each DownloadNotifier makes at most one startForeground call.
	 */
	public boolean started=false;
	@SuppressLint("RemoteViewLayout")
	public void showProgress(Service service,String apkPath,Long progress) {
        RemoteViews remoteView=new RemoteViews(service.getPackageName(), R.layout.layout_downloadapk_not_remote_view);
        remoteView.setViewVisibility(R.id.titlelabel2, View.VISIBLE);
        remoteView.setViewVisibility(R.id.progress, View.VISIBLE);
        remoteView.setProgressBar(R.id.progress, 100, progress.intValue(), false);
        // For example, 42 shows the downloading text with ":42%" appended, while 100 or more shows
        // the finished text.
        if(progress<100) {
        	remoteView.setTextViewText(R.id.titlelabel, service.getString(R.string.downloading_apk)+":"+progress.intValue()+"%");
        }
        else {
        	remoteView.setTextViewText(R.id.titlelabel, service.getString(R.string.download_finished));
        }
        setInstallIntent(service, remoteView, apkPath, progress);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service,"torrirex_downloadapk_channel_id");
        builder.setSmallIcon(R.drawable.push_small);//必选项
        builder.setContent(remoteView);//RemoteViews
        builder.setPriority(Notification.PRIORITY_MIN);//设置该通知优先级
        Notification notification=builder.build();
        // startForeground is needed only once; after that, notify with the same id 2305 replaces
        // the foreground notification in place.
        if(!started) {
        	service.startForeground(2305, notification);
        	started=true;
        }
        else {
	        NotificationManagerCompat notificationManager=NotificationManagerCompat.from(service);
	        notificationManager.notify(2305,notification);
        }
	}
	public void cancel(Context context) {
		NotificationManagerCompat nm=NotificationManagerCompat.from(context);
		// The null tag targets the untagged notification that showProgress posts with id 2305.
		nm.cancel(null, 2305);
	}
	public final void setInstallIntent(Context context,RemoteViews remoteView,String apkPath,long progress) {
		// Below 100 the views get no click action, so only the finished notification can launch
		// the installer.
		if(progress<100) {
			return;
		}
    	File apkFile = new File(apkPath);
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because the activity is started from a notification rather than from
		// an activity, and the read grant lets the installer open the content URI.
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 读取uri所包含的内容

		Logger.log("xctag523>>>> getPackageName!!! %s",context.getPackageName());
        // FileProvider maps the file to a content URI under this authority, and it throws
        // IllegalArgumentException if the file is outside the provider's configured paths.
        Uri contentUri = FileProvider.getUriForFile(context, "com.torrirex.encchat.fisecencchatjava.provider", apkFile);
        installIntent.setDataAndType(contentUri,  "application/vnd.android.package-archive");
        final PendingIntent contentIntent =PendingIntent.getActivity(context,
                0, installIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.infolayout, contentIntent);
	}
    
}
