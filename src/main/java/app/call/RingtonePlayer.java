/*
 * Plays the default ringtone for an incoming call and stops it again. When the ringer is not in
 * normal mode or the ringtone volume is zero, a vibration is added. play keeps the Ringtone in a
 * field so that stop can reach it; stop does nothing until play has created one.
 */
package app.call;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.torrirex.encchat.ui.common.VibratorHelper;

import app.chat.client.ClientConfig;
import logging.Logger;

public class RingtonePlayer {
    public Ringtone ringtone;

    public void play(Context ctx) {
        String token = ClientConfig.token;
        try {
            // When no default is set the result is null and nothing plays.
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            if (notification != null) {
                // Each play replaces the field, so a ringtone started by an earlier play can no
                // longer be reached by stop.
                this.ringtone = RingtoneManager.getRingtone(ctx, notification);
                if (this.ringtone != null) {
                    this.ringtone.play();
                    AudioManager audioManager = (AudioManager) ctx.getSystemService("audio");
                    // Both silent and vibrate modes count here.
                    boolean inSilentMode = audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
                    // vibrate as well when the ringer is not in normal mode or the ringtone is muted
                    boolean inVirbate = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? this.ringtone.getVolume() == 0.0f : false) | inSilentMode;
                    if (inVirbate) {
                        Logger.debug("1207>>> inVirbate>>>>>>");
                        // Pattern in ms, alternating off and on: no delay, 200 on, 190 off, 200
                        // on, 150 off, 800 on, 1500 off.
                        long[] patternVibrator = new long[]{0, 200, 190, 200, 150, 800, 1500};
                        VibratorHelper.vibrate(ctx, patternVibrator, 0);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop(Context ctx) {
        Ringtone ringtone = this.ringtone;
        if (ringtone != null) {
            ringtone.stop();
            // Vibration is cancelled only when a ringtone exists, so a vibration is left running
            // if no ringtone was ever obtained.
            Vibrator vibrator = VibratorHelper.getVibrator(ctx);
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
    }
}
