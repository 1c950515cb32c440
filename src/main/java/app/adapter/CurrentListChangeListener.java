/*
 * Keeps an adapter's empty-view row in step with list changes from an AsyncListDiffer. It checks
 * whether the previous and current lists each show the empty view, notifies position 0 for that
 * transition, then forwards both lists to the adapter's own onCurrentListChanged.
 */
package app.adapter;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.chad.library.adapter4.BaseDifferAdapter;

import java.util.List;

public final class CurrentListChangeListener
        implements AsyncListDiffer.ListListener {

    /**
     * Adapter whose empty-view row and list callback this listener drives.
     */
    public final BaseDifferAdapter owner;

    public CurrentListChangeListener(BaseDifferAdapter owner) {
        this.owner = owner;
    }

    @Override
    final public void onCurrentListChanged(List previousList, List currentList) {
        BaseDifferAdapter owner = this.owner;

        AppUtils.checkParameterNotNull(owner, "this$0");
        AppUtils.checkParameterNotNull(previousList, "previousList");
        AppUtils.checkParameterNotNull(currentList, "currentList");
        // The empty view occupies position 0 whenever a list has nothing to show
        boolean isPreviousEmpty = owner.displayEmptyView(previousList);
        boolean isCurrentEmpty = owner.displayEmptyView(currentList);
        // Empty to non-empty: the empty row at 0 is removed and the list scrolls to the top. An
        // adapter not yet attached to a RecyclerView throws instead.
        if (isPreviousEmpty && !isCurrentEmpty) {
            owner.notifyItemRemoved(0);
            RecyclerView rv = owner.getRecyclerView();
            if (rv == null) {
                throw new IllegalStateException("Please get it after onAttachedToRecyclerView()".toString());
            } else {
                rv.scrollToPosition(0);
            }
        } else if (isCurrentEmpty && !isPreviousEmpty) {
            // Non-empty to empty: the empty row is inserted at 0.
            owner.notifyItemInserted(0);
        } else if (isPreviousEmpty && isCurrentEmpty) {
            // Empty to empty: row 0 is rebound with payload 0. Between two non-empty lists,
            // nothing is notified here.
            owner.notifyItemChanged(0, 0);
        }

        // In every case, the lists are forwarded after the empty-row notifications.
        owner.onCurrentListChanged(previousList, currentList);
    }
}
