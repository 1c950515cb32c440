/*
 * Concrete binding for a layout with a single ConstraintLayout and no variables or bound views. It
 * clears that view's tag, stores itself on the root, and runs a bind that only resets dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.databinding.BaseObservable;

public class PlainItemBinding extends BaseItemBinding  {

    public long dirtyFlags = -1L;

    public PlainItemBinding(DataBindingComponent component, View root) {
        // A null id map and a count of 1 make mapBindings return just the tagged ConstraintLayout
        // in slot 0.
        this(component, root, mapBindings(component, root, 1, null, null));
    }

    private PlainItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so zeroing the flags completes the pass and ends the pending state.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 so hasPendingBindings reports true until the next executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((BaseObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(BaseObservable item, int objectId) {
        // A whole-object change, property id 0, sets bit 1; other ids are ignored.
        if (objectId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return true;
    }
}
