package app.notification;

import android.content.Context;
import android.content.Intent;

import app.ChatApplication;
import app.crypto.sm.CryptoManager;
import app.model3.NotifyInfo;
import app.task.AppContext;

import com.torrirex.encchat.event.GolbalNotifInAppEvent;
import com.torrirex.encchat.foreground.MyForegroundService;
import com.torrirex.ims.observer.OnNextDisposableObserver;

import org.greenrobot.eventbus.EventBus;

/**
 * Raises the notice of each state-hub notification (new message, friend request, group notice):
 * an in-app notice while an activity is in front, otherwise, with notifications switched on
 * (ck_enable_notification), the keep-alive service's "new message" notification.
 */
public class NotifyInfoObserver extends OnNextDisposableObserver<NotifyInfo> {
    public final ChatApplication application;

    public NotifyInfoObserver(ChatApplication application) {
        this.application = application;
    }

    @Override
    public void onNext(NotifyInfo info) {
        if (application.activityRef.get() != null) {
            // The notice's tid is what the notification is about (for a message, the conversation).
            EventBus.getDefault().post(new GolbalNotifInAppEvent().setAction(info.type).setTitle(info.sender)
                    .setContent(info.extra).setEventAttachedTid(info.content));
            return;
        }
        CryptoManager cryptoManager = AppContext.getInstance().getCryptoApi();
        if (info.type == NotifyInfo.NotifyType.NOTIFY_IMSMSG && cryptoManager.getBoolean("ck_enable_notification")) {
            Context context = application;
            Intent intent = new Intent(context, MyForegroundService.class);
            intent.putExtra("isReceiveMessage", true);
            intent.putExtra("tid", info.content);
            context.startForegroundService(intent);
        }
    }
}
