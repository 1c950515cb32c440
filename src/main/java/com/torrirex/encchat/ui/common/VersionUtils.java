package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Pair;

/**
 * The version of the installed app.
 */
public final class VersionUtils {
    private VersionUtils() {
    }

    /** The app's package info, or null when the package manager does not know it. */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** (version code, version name); (0, "") when unknown. */
    public static Pair<Integer, String> getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? new Pair<>(0, "") : new Pair<>(info.versionCode, info.versionName);
    }
}
