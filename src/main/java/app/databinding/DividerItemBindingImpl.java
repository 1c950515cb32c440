/*
 * Concrete binding that shows a ContactItem's title and subtitle in two text views of a layout
 * described by ActivityInfoBinding. Changes are tracked in mDirtyFlags: bit 0 means the view model
 * changed, and bit 1 means invalidate all. setViewModel and onFieldChange set bit 0 and ask for a
 * rebind. executeBindings reads and clears the flags under the object lock, then copies both
 * strings when either bit is set. Because the flags are cleared before the views are written, a
 * change that arrives during the write sets new bits and schedules another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.settings.controller.ContactItem;

public class DividerItemBindingImpl extends ActivityInfoBinding  {

    /**
     * Views that have ids but no binding expression get fixed slots in the array mapBindings
     * fills: the divider line goes in 3 and the icon in 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.divierline, 3);
        sViewsWithIds.put(R.id.ic_log, 4);
    }

    public DividerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size, covering slots 0 to 4; slots 1 and 2 are the tagged text views, and
        // 0 is the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DividerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable locals; only the view model, registered at index 0, is
        // watched.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Clears the layout tags mapBindings used to find these views, so they no longer carry
        // binding markers.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets
        // DataBindingUtil.getBinding(root) return this instance later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since a full rebind already covers any pending model
                // bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ContactItem ViewModel) {
        // Moves the property-change listener from the old model to the new one, so later changes
        // arrive through onFieldChange with local id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 104 is the same variable id that setVariable accepts.
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ContactItem) object, fieldId);
        }
        return false;
    }
    // field id 0 is the generated "all properties" id
    private boolean onChangeViewModel(ContactItem ViewModel, int fieldId) {
        // Any other property id returns false and marks nothing, so only an all-properties
        // notification triggers a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactItem viewModel = this.viewModel;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelTitle = null;

        // Mask 0x3 is either flag; with a null model both strings stay null and setText clears
        // both views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                    viewModelSubtitle = viewModel.subtitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
            TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
        }
    }
    /**
     * Starts with all bits set so the binding counts as pending until the first executeBindings.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 104) {
            setViewModel((ContactItem) variable);
            return true;
        }
        return false;
    }
}
