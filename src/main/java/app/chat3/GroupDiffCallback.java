package app.chat3;

import f5.GroupItem;

public class GroupDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    // Same content
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((GroupItem) oldItem).equals((GroupItem) newItem);
    }

    // Same item, compared by id
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        GroupItem first = (GroupItem) oldItem;
        GroupItem second = (GroupItem) newItem;
        return first.id.equals(second.id);
    }
}
