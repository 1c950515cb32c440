/*
 * Holds a row's ChatItemBinding; ChatMessageAdapter creates it and updates the binding's views on
 * each bind.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ChatItemBinding;

public class MessageViewHolder extends RecyclerView.ViewHolder {

    public ChatItemBinding binding;

    public MessageViewHolder(ChatItemBinding b) {
        super(b.getRoot());
        this.binding = b;
    }
}
