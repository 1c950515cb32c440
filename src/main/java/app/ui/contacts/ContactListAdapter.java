/*
 * Adapter for the fixed header rows on the contacts screen. ContactsFragment submits the
 * friend-request and group-notice items to it, and each bind hands the ContactItem to the row's
 * binding as its view model.
 */
package app.ui.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.ArrayList;

import app.databinding.CallerItemBinding;
import app.settings.controller.ContactItem;

public class ContactListAdapter extends BaseQuickAdapter {
    public ContactListAdapter() {
        // Starts empty; its rows arrive through submitList.
        super(new ArrayList());
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position, Object viewModel) {
        // The casts assume items are ContactItem and holders come from onCreateViewHolder below.
        ContactItemViewHolder viewHolder = (ContactItemViewHolder) holder;
        ContactItem item = (ContactItem) viewModel;
        viewHolder.binding.setViewModel(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int type) {
        // attachToParent is false because RecyclerView adds the row view itself.
        return new ContactItemViewHolder(CallerItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }
}
