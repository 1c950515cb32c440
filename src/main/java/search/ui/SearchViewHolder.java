/*
 * Keeps an inflated ItemChatHeaderBinding and uses its root as the RecyclerView item view, so the
 * adapter can bind data to it.
 */
package search.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemChatHeaderBinding;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    public ItemChatHeaderBinding binding;

    public SearchViewHolder(ItemChatHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
