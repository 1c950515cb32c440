package app.message.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter4.BaseDifferAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.torrirex.encchat.fisecencchatjava.R;

import java.util.ArrayList;
import java.util.List;

import app.contact.model.ChatMessageItem;
import app.databinding.CheckItemBinding;

/**
 * The messages of one SMS conversation, each bound into a chat_sms_recycler_view row. A checked
 * row (muted) is one the selection bar acts on.
 */
public class MessageAdapter extends BaseDifferAdapter<ChatMessageItem, DataBindingHolder<CheckItemBinding>> {

    public MessageAdapter(DiffUtil.ItemCallback<ChatMessageItem> diffCallback, List<ChatMessageItem> list) {
        super(diffCallback, list);
    }

    @Override
    protected DataBindingHolder<CheckItemBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        CheckItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.chat_sms_recycler_view, parent, false);
        return new DataBindingHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(DataBindingHolder<CheckItemBinding> holder, int position, ChatMessageItem item) {
        holder.getBinding().setItem(item);
        holder.getBinding().executePendingBindings();
    }

    /** The checked messages, in list order. */
    public List<ChatMessageItem> getSelectedItems() {
        List<ChatMessageItem> selected = new ArrayList<>();
        for (ChatMessageItem item : getItems()) {
            if (Boolean.TRUE.equals(item.muted)) {
                selected.add(item);
            }
        }
        return selected;
    }
}
