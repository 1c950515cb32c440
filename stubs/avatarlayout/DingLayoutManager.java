package avatarlayout;

import android.graphics.Rect;

/**
 * Stand-in for the group-avatar library's quadrant layout (not served): one picture fills the square,
 * two stand side by side, three are a left half and two right quarters, four are the four quarters.
 */
public class DingLayoutManager extends LayoutManager {

    @Override
    protected Rect place(int index, int count, int size, int gap) {
        int half = (size - gap) / 2;
        int far = half + gap;
        if (count == 1) {
            return new Rect(0, 0, size, size);
        }
        boolean right = count == 3 ? index > 0 : index % 2 == 1;
        int left = right ? far : 0;
        if (count == 2 || (count == 3 && index == 0)) {
            return new Rect(left, 0, left + half, size);
        }
        boolean bottom = count == 3 ? index == 2 : index >= 2;
        int top = bottom ? far : 0;
        return new Rect(left, top, left + half, top + half);
    }
}
