package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ActivityInfoBinding;
import app.settings.controller.ContactItem;

import com.torrirex.encchat.fisecencchatjava.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the user log list: each entry shown with layout_userlog_item.
 */
public class ListDataSource extends RecyclerView.Adapter<ListDataSource.RowHolder> {
    public final List<ContactItem> items = new ArrayList<>();

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final ActivityInfoBinding binding;

        public RowHolder(ActivityInfoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setItems(List<ContactItem> list) {
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityInfoBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_userlog_item, parent, false);
        return new RowHolder(binding);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        holder.binding.setViewModel(items.get(position));
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
