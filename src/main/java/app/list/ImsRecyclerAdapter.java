package app.list;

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

import app.databinding.ImsConversationRecyclerViewBinding;
import ui.style.TextConfig;

/**
 * The IM tab's conversation rows (ims_conversation_recycler_view). In edit mode every row shows its
 * check box, and the checked rows (underlined) are the selection.
 */
public class ImsRecyclerAdapter extends BaseDifferAdapter<TextConfig, DataBindingHolder<ImsConversationRecyclerViewBinding>> {
    public boolean editMode;

    public ImsRecyclerAdapter(DiffUtil.ItemCallback<TextConfig> callback, List<TextConfig> items) {
        super(callback, items);
    }

    @Override
    protected DataBindingHolder<ImsConversationRecyclerViewBinding> onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ImsConversationRecyclerViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.ims_conversation_recycler_view, parent, false);
        return new DataBindingHolder<>(binding);
    }

    @Override
    protected void onBindViewHolder(DataBindingHolder<ImsConversationRecyclerViewBinding> holder, int position, TextConfig item) {
        holder.getBinding().setItem(item);
        holder.getBinding().executePendingBindings();
    }

    /** Enters or leaves the edit mode; leaving it unchecks every row. */
    public void setChecked(boolean editMode) {
        this.editMode = editMode;
        for (TextConfig item : getItems()) {
            item.selected = editMode;
            item.notifyPropertyChanged(55);
            if (!editMode && item.underlined) {
                item.setUnderlined(false);
            }
        }
    }

    /** The checked rows, in list order. */
    public List<TextConfig> getSelectedItems() {
        List<TextConfig> selected = new ArrayList<>();
        for (TextConfig item : getItems()) {
            if (item.underlined) {
                selected.add(item);
            }
        }
        return selected;
    }
}
