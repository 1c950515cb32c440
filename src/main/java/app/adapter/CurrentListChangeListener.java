package app.adapter;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import java.util.List;

public final class CurrentListChangeListener
        implements AsyncListDiffer.ListListener {

    public final ChatBaseAdapter owner;

    public CurrentListChangeListener(ChatBaseAdapter owner) {
        this.owner = owner;
    }

    @Override
    final public void onCurrentListChanged(List previousList, List currentList) {
        ChatBaseAdapter owner = this.owner;

        AppUtils.checkParameterNotNull(owner, "this$0");
        AppUtils.checkParameterNotNull(previousList, "previousList");
        AppUtils.checkParameterNotNull(currentList, "currentList");
        // The empty view occupies position 0 whenever a list has nothing to show
        boolean isPreviousEmpty = owner.showsEmptyView(previousList);
        boolean isCurrentEmpty = owner.showsEmptyView(currentList);
        // Leaving the empty state removes the empty view at position 0 and scrolls to the top so
        // the first real item is visible. The scroll throws IllegalStateException if the adapter
        // is not attached to a RecyclerView.
        if (isPreviousEmpty && !isCurrentEmpty) {
            owner.notifyItemRemoved(0);
            RecyclerView rv = owner.recyclerView;
            if (rv == null) {
                throw new IllegalStateException("Please get it after onAttachedToRecyclerView()".toString());
            } else {
                rv.scrollToPosition(0);
            }
        } else if (isCurrentEmpty && !isPreviousEmpty) {
            owner.notifyItemInserted(0);
        } else if (isPreviousEmpty && isCurrentEmpty) {
            // Empty before and after: the empty view stays and is rebound at position 0 with
            // payload 0.
            owner.notifyItemChanged(0, 0);
        }

        // Runs in every case, including when neither list is empty, and always after the
        // empty-view notification.
        owner.onListChanged(previousList, currentList);
    }
}
