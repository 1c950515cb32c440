/*
 * Clears this app's notifications by deleting one fixed notification channel by id and then
 * cancelling every notification still posted.
 */
package app.notification;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationCanceller {

    public NotificationManager notificationManager;

    public void clearNotifications(Context context) {
        // The manager is looked up lazily on first use and cached in the field.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.deleteNotificationChannel("fisecNotChannel5n");
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        notificationManager.cancelAll();
    }
}
