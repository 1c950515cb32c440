package clicks;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;

/**
 * Lets a view's clicks through at most once per interval, so a double tap does not act twice.
 */
public final class ClickThrottle {
    public static boolean canClick(View view, long intervalMillis) {
        long now = System.currentTimeMillis();
        Object last = view.getTag(R.id.click_throttle_last);
        if (last instanceof Long && now - (Long) last < intervalMillis) {
            return false;
        }
        view.setTag(R.id.click_throttle_last, now);
        return true;
    }
}
