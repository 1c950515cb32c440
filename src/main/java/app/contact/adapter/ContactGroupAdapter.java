/*
 * Shows contact entries in a RecyclerView through a diffing adapter. onCreateViewHolder inflates a
 * data-bound item layout into a ContactViewHolder. onBindViewHolder then hands each AvatarModel
 * item to that binding so the row's views follow it. When the adapter attaches to a RecyclerView,
 * it builds a labelled message view and enables it as the adapter's empty view.
 */
package app.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter4.BaseDifferAdapter;
import com.torrirex.encchat.fisecencchatjava.R;

import java.util.List;

import app.databinding.AvatarBinding;
import app.conversation.AvatarModel;

public class ContactGroupAdapter extends BaseDifferAdapter {

    public ContactGroupAdapter(DiffUtil.ItemCallback callback, List items) {
        super(callback, items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        // Both casts assume holders built by onCreateViewHolder and items that are all
        // AvatarModel.
        ContactViewHolder viewHolder = ((ContactViewHolder) holder);
        AvatarModel avatarModel = (AvatarModel) item;
        viewHolder.binding.setAvatarModel(avatarModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // attachToParent is false because RecyclerView adds the item view itself, and a null
        // binding component selects the default one.
        AvatarBinding binding = (AvatarBinding) DataBindingUtil.inflate(
                layoutInflater,
                R.layout.layout_contact_item_recycler_view_4_groupnotlist,
                parent,
                false,
                null
        );

        return new ContactViewHolder(binding);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // This runs after super.onAttachedToRecyclerView, and a fresh empty view is inflated on
        // every attach.
        Context context = getContext();

        // The custom layout to put in the empty view container.
        View emptyView = LayoutInflater.from(context)
                .inflate(
                        R.layout.nondata_group_notify_recycler_view,
                        recyclerView,
                        false
                );

        // Set the custom message.
        TextView textView = emptyView.findViewById(R.id.empty_item_label);
        textView.setText(R.string.null_group_notif);

        // Fill the whole recycler view.
        emptyView.setLayoutParams(
                new RecyclerView.LayoutParams(
                        -1,
                        -1));
        // With the view set and the flag on, the adapter shows this view in place of rows while
        // its item list is empty.
        setEmptyView(emptyView);

        setEmptyViewEnable(true);
    }
}
