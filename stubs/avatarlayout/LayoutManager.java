package avatarlayout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Stand-in for the group-avatar library's layout (not served; the app imports it under this name):
 * where each member's picture goes in the square group avatar.
 */
public abstract class LayoutManager {

    /** The place of picture index (of count) in a square of size px with gap px between pictures. */
    protected abstract Rect place(int index, int count, int size, int gap);

    /** The group avatar: a size x size bitmap with each picture drawn into its place. */
    public Bitmap combine(int size, int gap, Bitmap[] bitmaps, int count) {
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        for (int i = 0; i < count; i++) {
            if (bitmaps[i] != null) {
                canvas.drawBitmap(bitmaps[i], null, place(i, count, size, gap), null);
            }
        }
        return result;
    }
}
