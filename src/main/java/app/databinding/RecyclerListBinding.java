/*
 * Abstract binding for a list screen that keeps only the RecyclerView. The title bar binding
 * passed in is not stored, and a subclass supplies setListModel to bind an AdapterHolder into
 * mModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.AdapterHolder;

public abstract class RecyclerListBinding extends ViewDataBinding {
  public static final int UNSET_ID = 0;

  public AdapterHolder mModel;

  public final RecyclerView recyclerView;

  public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding commonTitlebar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setListModel(AdapterHolder model);
}
