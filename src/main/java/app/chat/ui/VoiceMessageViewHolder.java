/*
 * Keeps an ItemChatVoiceBase binding for one row; its root becomes the RecyclerView item view.
 */
package app.chat.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemChatVoiceBase;

public class VoiceMessageViewHolder extends RecyclerView.ViewHolder {

    public ItemChatVoiceBase binding;

    public VoiceMessageViewHolder(ItemChatVoiceBase b) {
        super(b.getRoot());
        this.binding = b;
    }
}
