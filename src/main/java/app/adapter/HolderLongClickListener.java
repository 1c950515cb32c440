/*
 * Forwards a long click on a list item to the adapter's item long-click listener, passing the
 * holder's current binding adapter position.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.util.AppUtils;

public final class HolderLongClickListener
        implements View.OnLongClickListener {

    /**
     * Holder whose position is read at click time rather than at construction, so a moved row
     * reports its new position.
     */
    public final RecyclerView.ViewHolder viewHolder;

    /**
     * Adapter that supplies the long-click listener.
     */
    public final BaseQuickAdapter owner;

    public HolderLongClickListener(RecyclerView.ViewHolder viewHolder, BaseQuickAdapter owner) {
        this.viewHolder = viewHolder;
        this.owner = owner;
    }

    @Override
    final public boolean onLongClick(View v) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        BaseQuickAdapter owner = this.owner;

        AppUtils.checkParameterNotNull(viewHolder, "$viewHolder");
        AppUtils.checkParameterNotNull(owner, "this$0");
        int position;
        // An unbound holder is not handled.
        if ((position = viewHolder.getBindingAdapterPosition()) != RecyclerView.NO_POSITION) {
            AppUtils.checkNotNullNamed(v, "v");
            BaseQuickAdapter.OnItemLongClickListener listener = owner.getOnItemLongClickListener();
            if (listener != null) {
                // The listener's return value becomes the view's: true consumes the long click.
                return listener.onLongClick(owner, v, position);
            }
        }

        // Returns false, meaning not consumed, when the holder is unbound or no listener is set.
        return false;
    }
}
