package avatarlayout;

import android.graphics.Rect;

/**
 * Stand-in for the group-avatar library's grid layout (not served): up to four pictures in a 2 x 2 grid,
 * up to nine in a 3 x 3 grid, rows centred vertically and a short first row centred.
 */
public class WechatRegionManager extends LayoutManager {

    @Override
    protected Rect place(int index, int count, int size, int gap) {
        int columns = count < 5 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int cell = (size - gap * (columns - 1)) / columns;
        int inFirstRow = count - (rows - 1) * columns;
        int row;
        int column;
        int rowLeft;
        if (index < inFirstRow) {
            row = 0;
            column = index;
            rowLeft = (size - inFirstRow * cell - (inFirstRow - 1) * gap) / 2;
        } else {
            row = 1 + (index - inFirstRow) / columns;
            column = (index - inFirstRow) % columns;
            rowLeft = 0;
        }
        int top = (size - rows * cell - (rows - 1) * gap) / 2 + row * (cell + gap);
        int left = rowLeft + column * (cell + gap);
        return new Rect(left, top, left + cell, top + cell);
    }
}
