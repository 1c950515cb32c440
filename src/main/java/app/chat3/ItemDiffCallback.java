/*
 * Matches conversation rows for RecyclerView diffing: rows with equal titles are treated as the
 * same item, and contents are compared with ConversationItem.equals.
 */
package app.chat3;

import app.session.model.ConversationItem;

public class ItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

  @Override
  public boolean areContentsTheSame(Object oldItem, Object newItem) {
    ConversationItem oldItemCasted = (ConversationItem) oldItem;
    ConversationItem newItemCasted = (ConversationItem) newItem;

    return oldItemCasted.equals(newItemCasted);
  }

  @Override
  public boolean areItemsTheSame(Object oldItem, Object newItem) {
    ConversationItem oldItemCasted = (ConversationItem) oldItem;
    ConversationItem newItemCasted = (ConversationItem) newItem;
    // Two conversations with the same title are matched as one row; the old item's title must be
    // non-null.
    return oldItemCasted.title.equals(newItemCasted.title);
  }
}
