/*
 * Binds a layout that has only a root ConstraintLayout and no variables. Construction clears the
 * root's tag and invalidates, and each executeBindings pass only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torrirex.encchat.fisecencchatjava.R;

public class SimpleItemBinding extends SimpleRootBinding {

    public SimpleItemBinding(DataBindingComponent bindingComponent,
            View root) {
        // mapBindings with one slot returns the root at index 0, and 0 local fields are observed.
        super(bindingComponent, root, 0
            , (ConstraintLayout) mapBindings(bindingComponent, root, 1, null, null)[0]
            );
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no property change ever schedules a rebind.
        return false;
    }
    @Override
    public void executeBindings()  {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returns true for every id, including ids that belong to other layouts.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }
}
