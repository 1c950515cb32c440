package app.chat3;

import d5.ListItem;

/**
 * first.id must be non-null. A null second.id just compares unequal under equals.
 */
public class ItemDiffCallback3 extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    // Same content
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((ListItem) oldItem).equals((ListItem) newItem);
    }

    // Same item, compared by id
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        ListItem first = (ListItem) oldItem;
        ListItem second = (ListItem) newItem;
        return first.id.equals(second.id);
    }
}
