/*
 * Builds WindowManager.LayoutParams for an app overlay window. fullScreen chooses the size and
 * screen flags, and cannotBackPress chooses the touch behaviour.
 */
package app.floatwindow;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;

public class WindowParamsFactory {

    public static WindowManager.LayoutParams createLayoutParams(boolean fullScreen, boolean cannotBackPress) {

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        int version = Build.VERSION.SDK_INT;


        // Set on every version. TYPE_APPLICATION_OVERLAY exists from API 26 and needs the
        // draw-over-other-apps permission.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        if (version >= Build.VERSION_CODES.P) {
            // From Android P on, lets the window extend into the cutout along the short edges.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        if (fullScreen) {
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        } else {
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        }

        params.packageName = Utils.getApp().getPackageName();
        params.flags |= WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        if (!cannotBackPress) {
            // Not touchable, so every touch passes to the windows behind. Not focusable, so the
            // window never takes key input.
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        } else {
            // Touches inside the window reach it, and touches outside pass to the windows behind.
            // It is still not focusable, so key events go elsewhere.
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }

        if (fullScreen) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        // Transparent format, so unpainted parts of the window show what lies beneath.
        params.format = PixelFormat.TRANSPARENT;
        return params;
    }
}
