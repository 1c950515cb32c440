/*
 * Renders the app's persistent foreground notification from a RemoteViews layout in one of four
 * states: logged out, needing init, running in background, or offline. update picks the state from
 * its arguments and wires the click actions for it. On its first call it promotes the service to
 * the foreground; later calls repost under the same id, so the shown notification is replaced.
 * setAccountActions attaches the exit broadcast that AccountExitReceiver handles and a tap that
 * opens the main activity.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.EchatMainActivity;
import com.torrirex.encchat.ui.account.AccountActivity;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import logging.Logger;

public class ForegroundNotifier{

	/**
	 * Per-instance flag, true once the first update has called startForeground.
	 */
	public boolean started=false;

	@SuppressLint("RemoteViewLayout")
	public void update(Service service,String userName,String optBtnText,Boolean needInit,Boolean background) {
		RemoteViews remoteView=new RemoteViews(service.getPackageName(), R.layout.layout_foreground_not_remote_view);
		Logger.log("xctag424>>>> 要变更remoteView！！！ %s,%s,%b,%b",userName,optBtnText,needInit,background);
		// All four arguments null is the logged-out case, in which only the login prompt stays
		// visible.
		if(userName==null&&optBtnText==null&&needInit==null&&background==null) {
			remoteView.setTextViewText(R.id.titlelabel, service.getString(R.string.need_login_first));
			remoteView.setViewVisibility(R.id.titlelabel2, View.GONE);
			remoteView.setViewVisibility(R.id.statelabel, View.GONE);
			remoteView.setViewVisibility(R.id.stateicon, View.GONE);
			remoteView.setViewVisibility(R.id.optbtn, View.GONE);
			remoteView.setViewVisibility(R.id.optbtnlabel, View.GONE);
		}
		else {
			// Any other combination needs needInit to be non-null, since it is unboxed below;
			// background is unboxed only when needInit is false.
			remoteView.setViewVisibility(R.id.titlelabel2, View.VISIBLE);
			remoteView.setViewVisibility(R.id.statelabel, View.VISIBLE);
			remoteView.setViewVisibility(R.id.stateicon, View.VISIBLE);
			remoteView.setTextViewText(R.id.titlelabel, ""+service.getString(R.string.user_prefix)+userName);
			remoteView.setTextViewText(R.id.titlelabel2, optBtnText);
			// needInit takes precedence over background: with both true, the option button and
			// exit action are shown with the plain online label.
			if(needInit) {
				remoteView.setViewVisibility(R.id.optbtn, View.VISIBLE);
				remoteView.setViewVisibility(R.id.optbtnlabel, View.VISIBLE);
				remoteView.setImageViewResource(R.id.stateicon, R.drawable.ic_not_online);
				remoteView.setTextViewText(R.id.statelabel, service.getString(R.string.online));
				setAccountActions(service, remoteView);
			}else if(background){
				remoteView.setViewVisibility(R.id.optbtn, View.GONE);
				remoteView.setViewVisibility(R.id.optbtnlabel, View.GONE);
				remoteView.setImageViewResource(R.id.stateicon, R.drawable.ic_not_online);
				remoteView.setTextViewText(R.id.statelabel, service.getString(R.string.online_inbg));
				setAccountActions(service, remoteView);
			}else {
				remoteView.setViewVisibility(R.id.optbtn, View.GONE);
				remoteView.setViewVisibility(R.id.optbtnlabel, View.GONE);
				remoteView.setImageViewResource(R.id.stateicon, R.drawable.ic_not_offline);
				remoteView.setTextViewText(R.id.statelabel, service.getString(R.string.offline));
				Intent infoIntent = new Intent(service, AccountActivity.class);
				final PendingIntent contentIntent =PendingIntent.getActivity(service,
		                0, infoIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
		        remoteView.setOnClickPendingIntent(R.id.infolayout, contentIntent);
		        remoteView.setOnClickPendingIntent(R.id.statelayout, contentIntent);
			}
		}
		

        NotificationCompat.Builder builder = new NotificationCompat.Builder(service,"torrirex_encchat_channel_id");
        builder.setSmallIcon(R.drawable.push_small);//必选项
        builder.setContent(remoteView);//RemoteViews
        // Silent, so reposts from update make no sound or vibration.
        builder.setSilent(true);
        builder.setPriority(Notification.PRIORITY_MIN);//设置该通知优先级
        Notification notification=builder.build();
		// Id 2304 differs from the download notifier's 2305, so the two notifications do not
		// replace each other.
		if(!started) {
			service.startForeground(2304, notification);
			started=true;
		}
		else {
	        NotificationManagerCompat notificationManager=NotificationManagerCompat.from(service);
	        notificationManager.notify(2304,notification);
		}
	}

	public final void setAccountActions(Context context,RemoteViews remoteView) {
		// This action string is the one AccountExitReceiver matches to log the current user out.
		Intent closeIntent = new Intent("com.torrirex.notification.account");
		closeIntent.putExtra("action", "exit");
        //设置通知栏单击事件
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context,
                0,
                closeIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.optlayout, pendingIntent);

		// The info and state areas share one PendingIntent, so a tap on either opens
		// EchatMainActivity.
		Intent infoIntent = new Intent(context, EchatMainActivity.class);
        //设置通知栏单击事件
        final PendingIntent contentIntent =PendingIntent.getActivity(context,
                0, infoIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
        remoteView.setOnClickPendingIntent(R.id.infolayout, contentIntent);
        remoteView.setOnClickPendingIntent(R.id.statelayout, contentIntent);
	}
    
}
