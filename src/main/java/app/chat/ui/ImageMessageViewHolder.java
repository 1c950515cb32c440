/*
 * Keeps an AbstractFileMessageBinding for one row; the binding root becomes the RecyclerView item
 * view.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AbstractFileMessageBinding;

public class ImageMessageViewHolder extends RecyclerView.ViewHolder {

    public AbstractFileMessageBinding binding;

    public ImageMessageViewHolder(AbstractFileMessageBinding b) {
        super(b.getRoot());
        this.binding = b;
    }
}
