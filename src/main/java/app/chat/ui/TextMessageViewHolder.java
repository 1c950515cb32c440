package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactItemBinding3;

/**
 * Keeps the binding so binders reach its views directly.
 */
public class TextMessageViewHolder extends RecyclerView.ViewHolder {

    public ContactItemBinding3 binding;

    public TextMessageViewHolder(ContactItemBinding3 b) {
        super(b.getRoot());
        this.binding = b;
    }
}
