/*
 * Shows contact search results in a RecyclerView: each row inflates an ItemChatHeaderBinding
 * wrapped in a SearchViewHolder, and binding hands the row's ContactSearchItem to that binding as
 * its header model.
 */
package search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import com.chad.library.adapter4.BaseDifferAdapter;
import app.databinding.ItemChatHeaderBinding;
import app.model4.ContactSearchItem;

public class SearchAdapter extends BaseDifferAdapter {

    public SearchAdapter(DiffUtil.ItemCallback callback, List items) {
        super(callback, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        // Both casts assume the holder came from this adapter's onCreateViewHolder and every item
        // is a ContactSearchItem; anything else throws ClassCastException.
        SearchViewHolder articleViewHolder = (SearchViewHolder) holder;
        ContactSearchItem contactSearchItem = (ContactSearchItem) item;
        articleViewHolder.binding.setHeaderModel(contactSearchItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        ItemChatHeaderBinding binding = ItemChatHeaderBinding.inflate(LayoutInflater.from(context), parent, false);
        return new SearchViewHolder(binding);
    }
}
