package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

/**
 * Long press on a child view. The listener is looked up by the view's id, and false is returned
 * when the holder is unbound or no listener matches.
 */
public final class ItemLongClickListener
        implements View.OnLongClickListener {

    public final RecyclerView.ViewHolder viewHolder;

    public final ItemAdapter owner;

    public ItemLongClickListener(RecyclerView.ViewHolder viewHolder, ItemAdapter owner) {
        this.viewHolder = viewHolder;
        this.owner = owner;
    }

    @Override
    final public boolean onLongClick(View v) {
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        ItemAdapter owner = this.owner;

        AppUtils.checkParameterNotNull(viewHolder, "$viewHolder");
        AppUtils.checkParameterNotNull(owner, "this$0");
        int position;
        // -1 is RecyclerView.NO_POSITION: an unbound holder is not handled.
        if ((position = viewHolder.getBindingAdapterPosition()) != -1) {
            AppUtils.checkNotNullNamed(v, "v");
            ItemAdapter.OnItemLongClickListener listener = owner.childLongClickListeners.get(v.getId());

            if (listener != null) {
                return listener.onItemLongClick(owner, v, position);
            }
        }

        return false;
    }
}
