/*
 * RecyclerView adapter that shows ContactItem models in data-bound rows and puts a title header in
 * the adapter's state view. onCreateViewHolder inflates each row into a GroupNotifViewHolder.
 * onBindViewHolder hands that row's ContactItem to the holder's binding. onAttachedToRecyclerView
 * builds the header from title.
 */
package app.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import app.databinding.HeaderTitleBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;

import app.settings.controller.ContactItem;

import app.databinding.ContactPickItemBindingBase;

import app.ui.contacts.GroupNotifViewHolder;

import com.torrirex.encchat.fisecencchatjava.R;

import java.util.ArrayList;

public class ContactMembersAdapter extends BaseQuickAdapter {

    public String title;

    public ContactMembersAdapter(String title) {
        // Starts with an empty list; items are supplied later through the base adapter.
        super(new ArrayList());
        this.title = title;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object model) {
        // Both casts assume the holder came from onCreateViewHolder and every item is a
        // ContactItem; anything else throws ClassCastException.
        GroupNotifViewHolder viewHolder = (GroupNotifViewHolder) holder;
        ContactItem contactItem = (ContactItem) model;
        viewHolder.binding.setViewModel(contactItem);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ContactPickItemBindingBase binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_contact_item_recycler_view_4_members,
            parent,
            false,
            null);

        return new GroupNotifViewHolder(binding);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // title is read only here, so a later change to it does not reach a header that is already
        // attached.
        LayoutInflater inflater = LayoutInflater.from(getContext());

        HeaderTitleBinding headerBinding = HeaderTitleBinding.inflate(inflater, recyclerView, false);

        headerBinding.title.setText(title);

        setStateView(headerBinding.getRoot());
        setStateViewEnable(true);
    }
}
