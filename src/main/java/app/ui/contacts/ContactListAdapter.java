package app.ui.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.CallerItemBinding;
import contacts.ContactItem;

/**
 * Holds the fixed header rows. It starts from its own empty list.
 */
public class ContactListAdapter extends f4.h_2 {
    public ContactListAdapter() {
        super(new ArrayList());
    }

    @Override
    public void L( RecyclerView.ViewHolder holder, int position, Object viewModel) {
        // The casts assume items are ContactItem and holders come from N below.
        ContactItemViewHolder viewHolder = (ContactItemViewHolder) holder;
        ContactItem item = (ContactItem) viewModel;
        viewHolder.binding.setViewModel(item);
    }

    @Override
    public RecyclerView.ViewHolder N(Context context, ViewGroup parent, int type) {
        return new ContactItemViewHolder(CallerItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
