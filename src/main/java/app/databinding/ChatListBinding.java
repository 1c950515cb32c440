/*
 * Concrete binding for a layout made of a root ConstraintLayout, an optional title bar and a
 * RecyclerView. Its only bound value is the adapter read from an AdapterHolderModel. Setting the
 * model through setVariable or setPreviewModel registers it for change callbacks, sets a dirty bit
 * and requests a rebind. executeBindings then clears the bits under the lock and installs the
 * model's adapter. Bit 0x1 marks a replaced or wholly changed model, 0x2 a change of model field
 * 11, and 0x4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.CapabilityAdapter;
import app.settings.controller.AdapterHolderModel;

import com.torrirex.encchat.fisecencchatjava.R;

public class ChatListBinding extends RecyclerBinding {
  /**
   * Maps the title bar's view id to slot 2 of the array that mapBindings fills.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces this value with 0x4.
   */
  public long mDirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.common_titlebar, 2);
  }

  public ChatListBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills three slots: 0 is the root ConstraintLayout, 1 the RecyclerView, and 2 the
    // included title bar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private ChatListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 gives one observable slot, which updateRegistration(0, ...) uses
    // for the model.
    super(bindingComponent, root, 1,
        bindings[2] != null ? TitleBarBinding.bind((View) bindings[2]) : null,
        (RecyclerView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    recyclerView.setTag(null);
    // Storing this instance on the root under R.id.dataBinding lets later lookups of the root
    // return the same binding.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // The flags are copied and reset under the lock, so a change that arrives during binding sets
    // fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    AdapterHolderModel viewModel = itemModel;
    CapabilityAdapter viewModelAdapter = null;
    // The 0x7 mask covers all three bits. For example, after setPreviewModel only 0x1 is set,
    // changed is 1, and the adapter is read again.
    long changed = dirtyFlags & 0x7L;
    if (changed != 0 && viewModel != null) {
        // read viewModel.adapter
        viewModelAdapter = viewModel.adapter;
    }
    // Runs even when the model is null, so a null model sets a null adapter and the list is
    // cleared.
    if (changed != 0) {
        recyclerView.setAdapter(viewModelAdapter);
    }
  }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model, is observed; callbacks from any other slot return false
        // and cause no rebind.
        switch (localFieldId) {
            case 0
                : return onChangeViewModel((AdapterHolderModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, replaces any pending bits with 0x4, which is still inside
                // the 0x7 mask that executeBindings checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setPreviewModel(@androidx.annotation.Nullable AdapterHolderModel ViewModel) {
        // Replaces the observed object in slot 0, so changes on a previous model stop triggering
        // rebinds.
        updateRegistration(0, ViewModel);
        this.itemModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id, 104, that setVariable accepts.
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    private boolean onChangeViewModel(AdapterHolderModel ViewModel, int fieldId) {
        // Field id 0 is the Observable id for a change of all properties and is treated like a
        // model replacement; any id other than 0 or 11 returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id is rejected with false and nothing is bound.
        if (variableId == 104) {
            setPreviewModel((AdapterHolderModel) variable);
            return true;
        }
        return false;
    }
}
