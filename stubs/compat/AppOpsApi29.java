// Stand-in for the API 29 app-op helpers of androidx.core (package-private there, absent from the core on the class path): hands each call to the framework's AppOpsManager.
package compat;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsApi29 {
    private AppOpsApi29() {
    }

    public static AppOpsManager getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /** A missing manager counts as ignored (1), never as allowed. */
    public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
        return appOpsManager == null ? AppOpsManager.MODE_IGNORED : appOpsManager.checkOpNoThrow(op, uid, packageName);
    }

    public static String getOpPackageName(Context context) {
        return context.getOpPackageName();
    }
}
