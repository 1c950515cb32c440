/*
 * DiffUtil callback for ChatMessageItem rows: items match on title, and contents match on equals.
 */
package app.chat3;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.contact.model.ChatMessageItem;

public class SessionDiffCallback extends DiffUtil.ItemCallback<ChatMessageItem> {
    @Override
    public boolean areContentsTheSame(@NonNull ChatMessageItem oldItem, @NonNull ChatMessageItem newItem) {
        return  oldItem.equals(newItem);//内容变化,包括Id 变化相当于刷新
    }

    @Override
    public boolean areItemsTheSame(@NonNull ChatMessageItem oldItem, @NonNull ChatMessageItem newItem) {
        // title must not be null on the old item; two sessions with the same title count as the
        // same row.
        return oldItem.title.equals(newItem.title);
    }
}
