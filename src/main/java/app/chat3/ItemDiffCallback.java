package app.chat3;

import app.session.model.ConversationItem;

public class ItemDiffCallback extends androidx.recyclerview.widget.o_2.e {

  @Override
  public boolean a(Object oldItem, Object newItem) {
    ConversationItem oldItemCasted = (ConversationItem) oldItem;
    ConversationItem newItemCasted = (ConversationItem) newItem;

    // Relies on ConversationItem.equals to compare the two items.
    return oldItemCasted.equals(newItemCasted);
  }

  @Override
  public boolean b(Object oldItem, Object newItem) {
    ConversationItem oldItemCasted = (ConversationItem) oldItem;
    ConversationItem newItemCasted = (ConversationItem) newItem;
    // Items with equal titles match; the old item's title must not be null.
    return oldItemCasted.title.equals(newItemCasted.title);
  }
}
