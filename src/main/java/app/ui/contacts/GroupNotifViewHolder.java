/*
 * Row holder that keeps its ContactPickItemBindingBase, so an adapter can bind data without
 * looking up views.
 */
package app.ui.contacts;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ContactPickItemBindingBase;

public class GroupNotifViewHolder extends RecyclerView.ViewHolder {
    public ContactPickItemBindingBase binding;
    public GroupNotifViewHolder(@NonNull ContactPickItemBindingBase groupNoticeItemBinding) {
        super(groupNoticeItemBinding.getRoot());
        binding = groupNoticeItemBinding;
    }
}
