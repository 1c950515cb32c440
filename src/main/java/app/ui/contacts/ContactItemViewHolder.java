/*
 * Row holder that keeps its inflated CallerItemBinding, so an adapter can set the view model on
 * bind without looking up views.
 */
package app.ui.contacts;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CallerItemBinding;

public class ContactItemViewHolder extends RecyclerView.ViewHolder {
    public CallerItemBinding binding;
    public ContactItemViewHolder(@NonNull CallerItemBinding contactItemBinding) {
        super(contactItemBinding.getRoot());
        binding = contactItemBinding;
    }
}
