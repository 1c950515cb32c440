/*
 * Abstract binding for a contacts fragment with a search field, clear button, progress bar and two
 * lists, observed through a ContactListModel that a subclass's setSearchModel stores in
 * mSearchModel. inflate creates the concrete binding for the fragment_contacts layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.InnerRecyclerView;
import contacts.ContactListModel;

public abstract class FragmentContactsBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public ContactListModel mSearchModel;

  public final RecyclerView resultList;

  public final InnerRecyclerView innerList;

  public final ProgressBar progressBar;

  public final ImageButton clearButton;

  public final AppCompatEditText searchInput;

  public FragmentContactsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ChatHeader, TextView contactSearchLabel, RecyclerView resultList, RecyclerView secondList,
      InnerRecyclerView innerList, ProgressBar progressBar, ImageButton clearButton, AppCompatEditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultList = resultList;
    this.innerList = innerList;
    this.progressBar = progressBar;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
  }

  public abstract void setSearchModel(ContactListModel searchModel);

  /** Inflates fragment_contacts into parent's layout parameters. */
  public static FragmentContactsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The null component selects the default DataBindingComponent. With attachToParent true the
    // inflated root is added to parent; otherwise parent only supplies layout params.
    return (FragmentContactsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_contacts, parent, attachToParent, null);
  }
}
