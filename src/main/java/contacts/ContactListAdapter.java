/*
 * Shows contact items in a RecyclerView through a differ-backed adapter, with an empty-state view
 * when there are no items. Each row is inflated with data binding into a HeaderViewHolder. Binding
 * a row sets the contact as the view model and attaches a click listener to the row's action
 * button. The empty view is built only once the adapter is attached, because inflating it needs
 * the RecyclerView as the layout parent.
 */
package contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.databinding.ProfileHeaderBinding;
import app.listener.MeCallClickListener;
import app.settings.controller.ContactItem;
import app.ui.contacts.HeaderViewHolder;

import com.chad.library.adapter4.BaseDifferAdapter;
import com.torrirex.encchat.fisecencchatjava.R;

import java.util.List;

public class ContactListAdapter extends BaseDifferAdapter {

  public ContactListAdapter(DiffUtil.ItemCallback diffconf, List items) {
    super(diffconf, items);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // The layout must generate a ProfileHeaderBinding, or this cast fails. Passing false leaves
    // attaching the row to the RecyclerView.
    ProfileHeaderBinding binding = (ProfileHeaderBinding) DataBindingUtil.inflate(inflater,
        R.layout.layout_contact_item_recycler_view_2, parent, false, null);
    return new HeaderViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, Object item) {
    HeaderViewHolder profile = (HeaderViewHolder) holder;
    ContactItem contact = (ContactItem) item;
    ProfileHeaderBinding binding = profile.binding;
    binding.setViewModel(contact);
    // A new listener is created on every bind, so a recycled row always acts on the contact it
    // currently shows.
    binding.actionButton.setOnClickListener(new MeCallClickListener(this, contact, 1));
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    final LayoutInflater inflater = LayoutInflater.from(getContext());
    // Inflating against the RecyclerView with attach set to false gives the view the parent's
    // layout context without adding it as a child.
    final View emptyView = inflater.inflate(R.layout.nondata_recycler_view, recyclerView, false);
    TextView emptyLabel = emptyView.findViewById(R.id.empty_item_label);
    emptyLabel.setText(R.string.null_localcontacts);
    // The empty view fills the whole list area.
    emptyView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
    // Each attach builds a new empty view and replaces the previous one.
    this.setEmptyView(emptyView);
    this.setEmptyViewEnable(true);
  }
}
