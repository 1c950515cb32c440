/*
 * DiffUtil callback for contact search results: items match on name, and contents match on equals.
 */
package app.chat3;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.model4.ContactSearchItem;

public class MessageDiffCallback extends DiffUtil.ItemCallback<ContactSearchItem> {
    //如果此函数返回false, 说明列表内容变化了，相当于就是刷新
    @Override
    public boolean areContentsTheSame(@NonNull ContactSearchItem oldItem, @NonNull ContactSearchItem newItem) {
        return oldItem.equals(newItem);//内容变化,相当于刷新
    }

    @Override
    public boolean areItemsTheSame(@NonNull ContactSearchItem oldItem, @NonNull ContactSearchItem newItem) {
        // name must not be null on the old item; a local and a server hit with the same name are
        // treated as one row.
        return oldItem.name.equals(newItem.name);
    }
}
