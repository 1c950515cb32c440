/*
 * Diff-driven adapter for the contact rows below the header. Each row binds a ContactItem into a
 * CallerItemBinding, and when the list is empty it shows a placeholder with a no-contacts label
 * and an add button.
 */
package app.ui.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import com.chad.library.adapter4.BaseDifferAdapter;

import com.torrirex.encchat.fisecencchatjava.R;

import java.util.List;

import account.ui.AccountActionClickListener;
import app.databinding.CallerItemBinding;
import app.settings.controller.ContactItem;

public class EmptyContactsAdapter extends BaseDifferAdapter {
        public
        EmptyContactsAdapter( DiffUtil.ItemCallback diffCallback, List list) {
            // The diff callback decides which rows change when a new list is submitted.
            super(diffCallback, list);
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder holder, int position, Object viewModel) {
            // The casts assume every holder comes from onCreateViewHolder below and every item is a ContactItem.
            ContactItemViewHolder viewHolder = (ContactItemViewHolder) holder;
            ContactItem item = (ContactItem) viewModel;
            viewHolder.binding.setViewModel(item);
        }
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int type) {
            return new ContactItemViewHolder(CallerItemBinding.inflate(LayoutInflater.from(context), parent, false));
        }
        @Override
        public void onAttachedToRecyclerView( RecyclerView recyclerView) {
            // super runs first so the adapter is attached and getContext can resolve the list's
            // context.
            super.onAttachedToRecyclerView(recyclerView);
            // 列表为空时显示的占位视图
            View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.nondata_contacts_recycler_view, recyclerView, false);
            ((TextView) emptyView.findViewById(R.id.empty_item_label)).setText(R.string.null_contacts);
            // MATCH_PARENT on both axes lets the placeholder fill the list area; a new placeholder
            // is inflated on every attach.
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setEmptyView(emptyView);
            // With the empty view enabled it stands in for the rows while the list has no items;
            // the add button inside it gets the ADD_FRIEND listener.
            setEmptyViewEnable(true);
            ((TextView) emptyView.findViewById(R.id.add_txt)).setOnClickListener(AccountActionClickListener.ADD_FRIEND);
        }
    }
