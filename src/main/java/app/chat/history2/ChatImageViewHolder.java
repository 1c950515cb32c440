/*
 * Keeps the BindingUtil that ChatHistoryAdapter builds for an image cell, so bind code reaches the
 * image and title views directly instead of searching the item view.
 */
package app.chat.history2;

import androidx.recyclerview.widget.RecyclerView;

import layoutbinding.BindingUtil;

/**
 * 自定义图片显示ViewHolder
 */
public class ChatImageViewHolder extends RecyclerView.ViewHolder {

    public BindingUtil binding;

    /**
     * binding.root (a ConstraintLayout) becomes the item view.
     */
    public ChatImageViewHolder(BindingUtil binding) {
        super(binding.root);
        this.binding = binding;
    }
}
