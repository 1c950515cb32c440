/*
 * Draws separators between RecyclerView children onto the canvas beneath them, using one
 * anti-aliased paint colored from a resource. Each child except the first gets a bar at its left
 * edge that is dividerHeight pixels wide. The bar runs from offset down to the parent's height
 * minus offset.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.core.content.ContextCompat;

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public Paint paint;
    public float offset = 0;
    public float dividerHeight = 2;

    public ListDividerDecoration(Context ctx) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(ctx, R.color.color_626262));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildAdapterPosition(view);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int count = parent.getChildCount();
        // Index 0 is skipped, so no bar is drawn before the first visible child; indices count
        // visible children, not adapter positions. For example, with offset 10 and a parent 100
        // high, each bar spans y 10 to 90.
        for(int i = 0; i < count; i++) {
            if(i != 0) {
                View child = parent.getChildAt(i);
                c.drawRect(
                        child.getLeft() ,
                        offset,
                        child.getLeft() + dividerHeight,
                        parent.getHeight() - offset,
                        paint);
            }
        }
    }
}
