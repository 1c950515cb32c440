/*
 * Main-looper handler that applies call events to the dialer screen. Message what 1 carries either
 * a String, shown as a short toast, or a RoomNotification. The notification's text goes to the
 * name label, its icon type picks the result icon, and the result group replaces the local
 * preview. Message what 2 finishes the activity; other codes and payloads are ignored.
 */
package app.call;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.rtc.NewDialerActivity;

import app.call2.RoomNotification;
import logging.Logger;

public class CallHandler extends Handler {
    public final NewDialerActivity activity;

    public CallHandler(NewDialerActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String[] strArr = NewDialerActivity.requiredPermissions;
        if (msg.what == 1) {
            Object obj = msg.obj;
            if (obj instanceof String) {
                Toast.makeText(this.activity, (String) obj, Toast.LENGTH_SHORT).show();
            } else if (obj instanceof RoomNotification) {
                final RoomNotification notiObj = (RoomNotification) obj;
                Logger.debug("xctag829>> 收到CallStateNotif： %s ", notiObj.toString());
                this.activity.binding.nameLabel.setText(notiObj.text);
                boolean stopPlayRingtone = false;
                RoomNotification.IconType iconType = notiObj.iconType;
                // A null icon type leaves the current icon in place and keeps the ringtone
                // playing.
                if (iconType != null) {
                    int ordinal = iconType.ordinal();
                    // Ordinal 0 shows the error/cancel icon and ordinal 1 the hang-up icon, both
                    // with the result tint, and both stop the ringtone. Matching on ordinals ties
                    // this to the declaration order of IconType, so reordering that enum changes
                    // which icon appears.
                    if (ordinal == 0) {
                        this.activity.binding.speakerIcon.setImageResource(R.drawable.ic_err_or_cancel_state);
                        NewDialerActivity newDialerActivity = this.activity;
                        newDialerActivity.binding.speakerIcon.setImageTintList(newDialerActivity.getColorStateList(R.color.rtc_result_icon_tint));
                        stopPlayRingtone = true;
                    } else if (ordinal == 1) {
                        this.activity.binding.speakerIcon.setImageResource(R.drawable.ic_hangup_state);
                        NewDialerActivity newDialerActivity = this.activity;
                        newDialerActivity.binding.speakerIcon.setImageTintList(newDialerActivity.getColorStateList(R.color.rtc_result_icon_tint));
                        stopPlayRingtone = true;
                    }
                }
                if (stopPlayRingtone) {
                    RingtonePlayer ringtonePlayer = this.activity.callNotifHelper;
                    // The player may be null, in which case the stop is skipped.
                    if (ringtonePlayer != null) {
                        ringtonePlayer.stop(this.activity);
                    }
                }
                // Every state notice swaps to the result layout.
                this.activity.binding.group.setVisibility(View.VISIBLE);
                // Hides the local preview so that only the result group shows.
                this.activity.binding.localVideoContainer.setVisibility(View.GONE);
                Logger.debug("xctag524>>> callState>>> %s.....", notiObj.iconType);
            }
        } else if (msg.what == 2) {
            this.activity.finish();
        }
    }
}
