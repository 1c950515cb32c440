package app.sms.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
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
    /** Click listeners of views inside the rows, by view id; each gets the clicked view itself. */
    public final SparseArray<View.OnClickListener> childClickListeners = new SparseArray<>();

    public SessionManager(DiffUtil.ItemCallback<ConversationItem> diffCallback, List<ConversationItem> list) {
        super(diffCallback, list);
    }

    @Override
    protected DataBindingHolder<ContactRowBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ContactRowBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sms_conversation_recycler_view, parent, false);
        for (int i = 0; i < childClickListeners.size(); i++) {
            View child = binding.getRoot().findViewById(childClickListeners.keyAt(i));
            if (child != null) {
                child.setOnClickListener(childClickListeners.valueAt(i));
            }
        }
        return new DataBindingHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(DataBindingHolder<ContactRowBinding> holder, int position, ConversationItem item) {
        holder.getBinding().setViewModel(item);
        holder.getBinding().executePendingBindings();
    }

    /** listener hears clicks on the view viewId of every row. */
    public void addChildClickListener(int viewId, View.OnClickListener listener) {
        childClickListeners.put(viewId, listener);
    }
}
