/*
 * Holds a ChatItemBinding for one row, using the binding root as the RecyclerView item view.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChatItemBinding;

public class OtherMessageViewHolder extends RecyclerView.ViewHolder {

    public ChatItemBinding binding;

    public OtherMessageViewHolder(ChatItemBinding b) {
        super(b.getRoot());
        this.binding = b;
    }
}
