package app.chat3;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.o_2;

import app.contact.model.ChatMessageItem;

/**
 * Diff callback for ChatMessageItem. Entries match by title, which must not be null on the old
 * item.
 */
public class SessionDiffCallback extends o_2.e<ChatMessageItem> {
    @Override
    public boolean a(@NonNull ChatMessageItem oldItem, @NonNull ChatMessageItem newItem) {
        return  oldItem.equals(newItem);//内容变化,包括Id 变化相当于刷新
    }

    @Override
    public boolean b(@NonNull ChatMessageItem oldItem, @NonNull ChatMessageItem newItem) {
        return oldItem.title.equals(newItem.title);
    }
}
