/*
 * DiffUtil callback for ChatMessage rows: items match on their content text, and contents match on
 * equals.
 */
package app.chat3;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.chat2.ChatMessage;

public class ContactDiffCallback extends DiffUtil.ItemCallback<ChatMessage> {
    @Override
    public boolean areContentsTheSame(@NonNull ChatMessage oldItem, @NonNull ChatMessage newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean areItemsTheSame(@NonNull ChatMessage oldItem, @NonNull ChatMessage newItem) {
        // content must not be null on the old item; two messages with identical text count as the
        // same row.
        return oldItem.content.equals(newItem.content);
    }
}
