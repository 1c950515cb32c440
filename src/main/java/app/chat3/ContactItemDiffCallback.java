/*
 * Tells DiffUtil how to compare ContactItem rows: two rows are the same item when their id values
 * are equal, and have the same content when ContactItem.equals holds.
 */
package app.chat3;

import app.settings.controller.ContactItem;

public class ContactItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    // Same content
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return ((ContactItem) oldItem).equals((ContactItem) newItem);
    }

    // Same item, compared by id
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        ContactItem first = (ContactItem) oldItem;
        ContactItem second = (ContactItem) newItem;
        return first.id.equals(second.id);
    }
}
