/*
 * Shows a list of ContactItem entries in a RecyclerView through a differ-based adapter. Each row
 * is inflated with data binding into a HeaderViewHolder, gets its item as view model, and has its
 * action button wired to an ActionClickHandler. When attached to a RecyclerView, the adapter
 * installs a full-size empty view with a fixed label.
 */
package app.contact.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.adapter.ActionClickHandler;
import app.databinding.ProfileHeaderBinding;
import app.ui.contacts.HeaderViewHolder;

import com.chad.library.adapter4.BaseDifferAdapter;
import com.torrirex.encchat.fisecencchatjava.R;

import app.settings.controller.ContactItem;

import java.util.List;

public class ContactAdapter extends BaseDifferAdapter {
  public ContactAdapter(DiffUtil.ItemCallback config, List items) {
    super(config, items);
  }

  /**
   * Both casts assume every holder came from onCreateViewHolder and every list item is a
   * ContactItem; any other type throws ClassCastException. A new click listener is set on each
   * bind, so a recycled row acts on its current item, not its previous one.
   */
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder h, int p, Object item) {
      HeaderViewHolder holder = (HeaderViewHolder) h;
    ContactItem headerItem = (ContactItem) item;
    holder.binding.setViewModel(headerItem);
    holder.binding.actionButton.setOnClickListener(new ActionClickHandler(this, headerItem, 7));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(Context c, ViewGroup parent, int vtype) {
    LayoutInflater inflater = LayoutInflater.from(c);
    // attachToParent is false because the RecyclerView attaches the row itself.
    ProfileHeaderBinding b = DataBindingUtil.inflate(inflater, R.layout.layout_contact_item_recycler_view_2, parent, false);
    return new HeaderViewHolder(b);
  }


  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    LayoutInflater inflater = LayoutInflater.from(getContext());
    // The empty view is inflated against this RecyclerView and rebuilt on each attach.
    View mEmptyView = inflater.inflate(R.layout.nondata_recycler_view, recyclerView, false);
    TextView tv = mEmptyView.findViewById(R.id.empty_item_label);
    tv.setText(R.string.null_friendrequests);
    // Match-parent RecyclerView params let the empty view fill the list area instead of sizing
    // like a row.
    mEmptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    setEmptyView(mEmptyView);
    setEmptyViewEnable(true);
  }
}
