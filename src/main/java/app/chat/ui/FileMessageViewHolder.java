/*
 * Keeps a ContactItemBinding so an adapter can reach its views; the binding root becomes the item
 * view.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactItemBinding;

public class FileMessageViewHolder extends RecyclerView.ViewHolder {

    public ContactItemBinding binding;

    public FileMessageViewHolder(ContactItemBinding b) {
        super(b.getRoot());
        this.binding = b;
    }
}
