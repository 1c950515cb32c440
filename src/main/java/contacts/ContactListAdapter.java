package contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;

import app.adapter.ChatBaseAdapter;
import app.databinding.LayoutContactItemRecyclerView2Binding;
import app.listener.MeCallClickListener;
import app.model.ContactItem;
import app.ui.contacts.HeaderViewHolder;

import com.torrirex.encchat.fisecencchatjava.R;

import java.util.List;

public class ContactListAdapter extends ChatBaseAdapter {

  public ContactListAdapter(o_2.e diffconf, List items) {
    super(diffconf, items);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(context);
    LayoutContactItemRecyclerView2Binding binding = (LayoutContactItemRecyclerView2Binding) ViewDataBinding.l(inflater,
        R.layout.layout_contact_item_recycler_view_2, parent, false, null);
    return new HeaderViewHolder(binding);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, Object item) {
    // Both casts assume holders from onCreateViewHolder and ContactItem items; anything else
    // throws ClassCastException.
    HeaderViewHolder profile = (HeaderViewHolder) holder;
    ContactItem contact = (ContactItem) item;
    LayoutContactItemRecyclerView2Binding binding = profile.binding;
    binding.setViewModel(contact);
    // A new listener is set on every bind, so a recycled row never keeps the click target of its
    // previous contact.
    binding.actionButton.setOnClickListener(new MeCallClickListener(this, contact, 1));
  }

  @Override
  public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // The empty view is inflated again on every attach to a RecyclerView.
    final LayoutInflater inflater = LayoutInflater.from(getContext());
    final View emptyView = inflater.inflate(R.layout.nondata_recycler_view, recyclerView, false);
    TextView emptyLabel = emptyView.findViewById(R.id.empty_item_label);
    emptyLabel.setText(R.string.null_localcontacts);
    // -1 is MATCH_PARENT, so the empty view fills the whole list area.
    emptyView.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
    this.setEmptyView(emptyView);
    this.setEmptyViewEnable(true);
  }
}
