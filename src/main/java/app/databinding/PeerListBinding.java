/*
 * Binds a CallBarViewModel to a layout holding one RecyclerView by installing the model's
 * capabilityAdapter as the list's adapter. setItem and the item's own change notifications set
 * bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits under the
 * lock and sets the adapter when any bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;

import callbar.CallBarViewModel;
import app.adapter2.CapabilityAdapter;

public class PeerListBinding extends BarBinding {

    /**
     * Bit 1 marks the item replaced or wholly changed, bit 2 its property id 11, and bit 4
     * invalidateAll; executeBindings treats all three (mask 7) alike.
     */
    public long mDirtyFlags;

    public final RecyclerView peerList;

    public PeerListBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root ConstraintLayout at 0 and the RecyclerView at 1, with no included
        // layouts and no views found by id.
        this(bindingComponent, root, mapBindings(
                bindingComponent, root, 2, null, null));
    }

    private PeerListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observable local fields: the item itself, registered under id 0 in
        // setItem.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;

        ((ConstraintLayout) bindings[0]).setTag(null);
        RecyclerView recyclerView = (RecyclerView) bindings[1];
        this.peerList = recyclerView;
        recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItem((CallBarViewModel) object, fieldId);
    }

    private boolean onChangeItem(CallBarViewModel callBarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId != 11) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
    }


    @Override
    public void setItem(CallBarViewModel callBarViewModel) {
        // Registering under local id 0 moves the change listener from the previous item to this
        // one, so its notifications reach onFieldChange.
        updateRegistration(0, callBarViewModel);
        this.mItem = callBarViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CallBarViewModel callBarViewModel = this.mItem;
        CapabilityAdapter capabilityAdapter = null;
        // A null item leaves the adapter null, so the list is cleared of its adapter.
        if (!((dirtyFlags & 7) == 0 || callBarViewModel == null)) {
            capabilityAdapter = callBarViewModel.capabilityAdapter;
        }
        if ((dirtyFlags & 7) != 0) {
            this.peerList.setAdapter(capabilityAdapter);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 104 is the item's variable id, matching notifyPropertyChanged in setItem.
        if (variableId == 104) {
            setItem((CallBarViewModel) variable);
            return true;
        }
        return false;
    }
}
