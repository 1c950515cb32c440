package app.conversation.members;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CardLayoutBinding;

/** Holder for one member item in the list. */
public class MemberViewHolder extends RecyclerView.ViewHolder {
  public CardLayoutBinding binding;

  /**
   * itemView is the binding's root layout, so the binding must exist first.
   */
  public MemberViewHolder(CardLayoutBinding memberbinding) {
    super(memberbinding.rootLayout);
    this.binding = memberbinding;
  }
}
