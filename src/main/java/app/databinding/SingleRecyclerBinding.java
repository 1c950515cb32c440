/*
 * Abstract binding for a layout holding one RecyclerView bound to an AdapterHolderModel, which a
 * subclass's setItem stores in mItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.controller.AdapterHolderModel;

public abstract class SingleRecyclerBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public AdapterHolderModel mItem;

  public final RecyclerView list;

  public SingleRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding commonTitlebar, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the list view is kept; the title bar binding passed in is not stored.
    this.list = list;
  }

  public abstract void setItem(AdapterHolderModel item);
}
