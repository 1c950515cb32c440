/*
 * Fetches the device's default vibrator and plays a waveform on it. On Android 12 (S) and later it
 * goes through VibratorManager, and on earlier levels through the legacy VIBRATOR_SERVICE.
 */
package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;

import logging.Logger;

public class VibratorHelper {

    public static Vibrator getVibrator(Context context){
        Vibrator vibrator;
        // 获取Vibrator振动器服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            vibrator = vibratorManager.getDefaultVibrator();
        } else {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return vibrator;
    }



    public static void vibrate(Context context, long[] pattern, int repeat){
        Vibrator vibrator = getVibrator(context);

        // A missing vibrator is logged and the call returns without vibrating.
        if(vibrator == null){
            Logger.error("can't get vibrator");
            return;
        }

        // The pattern alternates wait and vibrate durations in milliseconds, starting with a wait;
        // repeat is the index to loop from, or -1 to play once.
        VibrationEffect vibrationEffect = VibrationEffect.createWaveform(pattern, repeat);
        vibrator.vibrate(vibrationEffect);
    }




}
