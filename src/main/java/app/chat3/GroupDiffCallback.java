/*
 * DiffUtil item callback for AvatarModel lists: two entries are one item when their id values are
 * equal, and unchanged when AvatarModel.equals returns true.
 */
package app.chat3;

import app.conversation.AvatarModel;

public class GroupDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    // Same content
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((AvatarModel) oldItem).equals((AvatarModel) newItem);
    }

    // Same item, compared by id
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        AvatarModel first = (AvatarModel) oldItem;
        AvatarModel second = (AvatarModel) newItem;
        return first.id.equals(second.id);
    }
}
