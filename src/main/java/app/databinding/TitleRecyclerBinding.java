/*
 * Binds a title-bar screen's single RecyclerView to an AdapterHolderModel's adapter. setItem and
 * model notifications OR bits into mDirtyFlags and request a rebind. executeBindings reads and
 * clears those bits and resets the adapter when any of them is set. Bit 0x1 marks a new model, 0x2
 * marks property id 11, and 0x4 is the full refresh from invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import app.settings.controller.AdapterHolderModel;
import app.adapter2.CapabilityAdapter;

public class TitleRecyclerBinding extends SingleRecyclerBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The title bar takes slot 2, next to the root in slot 0 and the list in slot 1.
    sViewsWithIds.put(R.id.common_titlebar, 2);
  }

  public long mDirtyFlags = -1L;

  public TitleRecyclerBinding(DataBindingComponent _bindingComponent, View _root) {
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 3, null, sViewsWithIds));
  }

  private TitleRecyclerBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 1
        , bindings[2] != null ? TitleBarBinding.bind((View) bindings[2]) : null, (RecyclerView) bindings[1]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.list.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 is inside the 0x7 mask, so the first pass always sets the adapter.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setItem(AdapterHolderModel Item) {
    // Observes the item as local field 0 so its notifications reach onFieldChange.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(104);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeItem((AdapterHolderModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(AdapterHolderModel Item, int fieldId) {
    // Field id 0 means every property changed, so it is treated like a new item.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 11) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reads and clears under the lock, so changes during this pass schedule another one.
      mDirtyFlags = 0;
    }
    AdapterHolderModel item = this.mItem;
    CapabilityAdapter itemAdapter = null;
    // 0x7 covers all three bits, so a new item, property 11 or a full refresh each reset the
    // adapter. Example: property 11 gives 0x2 & 0x7 = 0x2, which is nonzero.
    long changedFlags = dirtyFlags & 0x7L;

    if (changedFlags != 0 && item != null) {
      itemAdapter = item.adapter;
    }
    if (changedFlags != 0) {
      // A null item sets a null adapter, which empties the list.
      this.list.setAdapter(itemAdapter);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 104) {
      setItem((AdapterHolderModel) variable);
      return true;
    }
    return false;
  }
}
