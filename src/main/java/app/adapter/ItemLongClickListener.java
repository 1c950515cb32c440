/*
 * Forwards a long click on a child view of a list item to the listener the adapter holds for that
 * child's view id, passing the holder's binding adapter position.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.util.AppUtils;

public final class ItemLongClickListener
        implements View.OnLongClickListener {

    /**
     * Holder whose position is read at click time, so a moved row reports its new position.
     */
    public final RecyclerView.ViewHolder viewHolder;

    public final BaseQuickAdapter owner;

    public ItemLongClickListener(RecyclerView.ViewHolder viewHolder, BaseQuickAdapter owner) {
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
            // No listener for this view id yields null, and the long click is left unconsumed.
            BaseQuickAdapter.OnItemChildLongClickListener listener = ChildListeners.longClick(owner, v.getId());

            if (listener != null) {
                return listener.onItemLongClick(owner, v, position);
            }
        }

        // Returned when the holder has no position or no listener matched, so Android treats the
        // long click as not consumed.
        return false;
    }
}
