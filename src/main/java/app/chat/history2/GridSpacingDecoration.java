/*
 * Adds even gaps around the items of a fixed-column grid by giving each column a share of the
 * spacing, worked out from position modulo spanCount. With spanCount 3, spacing 30 and edges
 * included, columns 0, 1 and 2 get left/right 30/10, 20/20 and 10/30, so each inner gap adds to
 * 30. Without edges they get 0/20, 10/10 and 20/0.
 */
package app.chat.history2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The column assumes that every item takes one span, so position 4 in a 3-span grid is
        // column 1.
        int column = position % spanCount;

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // With edges, only the first row gets a top gap, and every row gets a bottom gap.
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges, every row except the first gets a top gap and no row gets a bottom
            // gap, so gaps appear only between rows.
            if (position >= spanCount) {
                //上面
                outRect.top = spacing;
            }
        }
    }
}
