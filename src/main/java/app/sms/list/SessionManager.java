package app.sms.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter4.BaseDifferAdapter;
import com.chad.library.adapter4.viewholder.DataBindingHolder;
import com.torrirex.encchat.fisecencchatjava.R;

import java.util.List;

import app.databinding.ContactRowBinding;
import app.session.model.ConversationItem;

/**
 * The SMS tab's list of conversations, each bound into a sms_conversation_recycler_view row.
 */
public class SessionManager extends BaseDifferAdapter<ConversationItem, DataBindingHolder<ContactRowBinding>> {

    public SessionManager(DiffUtil.ItemCallback<ConversationItem> diffCallback, List<ConversationItem> list) {
        super(diffCallback, list);
    }

    @Override
    protected DataBindingHolder<ContactRowBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ContactRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sms_conversation_recycler_view, parent, false);
        return new DataBindingHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(DataBindingHolder<ContactRowBinding> holder, int position, ConversationItem item) {
        holder.getBinding().setViewModel(item);
        holder.getBinding().executePendingBindings();
    }
}
