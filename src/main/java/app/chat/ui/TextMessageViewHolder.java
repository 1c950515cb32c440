/*
 * Keeps a Chat1RecyclerViewTextBinding for one row; the binding root becomes the RecyclerView item
 * view.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.Chat1RecyclerViewTextBinding;

public class TextMessageViewHolder extends RecyclerView.ViewHolder {

    public Chat1RecyclerViewTextBinding binding;

    public TextMessageViewHolder(Chat1RecyclerViewTextBinding b) {
        super(b.getRoot());
        this.binding = b;
    }
}
