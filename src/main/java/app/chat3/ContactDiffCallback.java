package app.chat3;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.o_2;

import app.chat2.ChatMessage;

/**
 * Diff callback for ChatMessage. b treats items as the same entry when content matches, so
 * oldItem.content must not be null.
 */
public class ContactDiffCallback extends o_2.e<ChatMessage> {
    @Override
    public boolean a(@NonNull ChatMessage oldItem, @NonNull ChatMessage newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public boolean b(@NonNull ChatMessage oldItem, @NonNull ChatMessage newItem) {
        return oldItem.content.equals(newItem.content);
    }
}
