package com.torrirex.encchat.ui;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * Sends the app to the background, as the home key would, without finishing its activities.
 */
public final class BackgroundHelper {
    private BackgroundHelper() {
    }

    public static void moveToBack() {
        ActivityUtils.startHomeActivity();
    }
}
