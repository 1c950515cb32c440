/*
 * Keeps an inflated item binding next to its root view so the adapter can rebind the row later.
 */
package app.contact.adapter;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AvatarBinding;

public class ContactViewHolder extends RecyclerView.ViewHolder {

    public AvatarBinding binding;

    public ContactViewHolder(AvatarBinding itemViewBinding) {
        super(itemViewBinding.getRoot());

        binding = itemViewBinding;
    }
}
