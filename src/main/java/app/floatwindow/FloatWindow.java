/*
 * Shared state for overlay windows: the content view, the WindowManager and its layout params,
 * gravity, offsets, flags, an attached marker, a main-thread Handler and a tap listener. All of
 * these are public for subclasses to set.
 */
package app.floatwindow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public abstract class FloatWindow {

    public View view;
    public Context context;
    public int gravity = Gravity.CENTER; //默认显示在中心
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public boolean attached;
    public int flags = 0x4;
    public Handler handler = new Handler(Looper.getMainLooper());
    public TapListener listener;
    public int offsetX = 0;
    public int offsetY = 0;

    public interface TapListener {

        void onTap();
    }

    public FloatWindow(Context _context) {

        this.context = _context;
        // Obtained through the application context, not the context passed in.
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);

    }
}
