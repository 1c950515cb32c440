/*
 * Concrete binding for a layout that holds one FragmentContainerView beside a ConstraintLayout. No
 * view depends on a variable: executeBindings only clears dirtyFlags, and setViewModel and
 * setVariable store nothing. The binding's work therefore ends at finding the views, tagging the
 * root and clearing the pending state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import app.model.BaseFormModel;

import com.torrirex.encchat.fisecencchatjava.R;

public class FragmentContainerBinding extends AbstractFragmentBinding  {

    /**
     * Sends the fragment container's id to slot 1 of the two-slot array that mapBindings returns.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.fragment_container_1, 1);
    }

    public FragmentContainerBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, null, viewIdMap));
    }

    private FragmentContainerBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 1 holds the FragmentContainerView handed to the parent, and the ConstraintLayout in
        // slot 0 only has its tag cleared.
        super(component, root, 1, (FragmentContainerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole bind, and it stops hasPendingBindings from reporting
            // true.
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
            // Bit 2 marks the full rebind, and onChangeViewModel uses bit 1.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BaseFormModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BaseFormModel viewModel, int objectId) {
        // Only a whole-object change, property id 0, counts; any other id returns false.
        if (objectId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BaseFormModel viewModel) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the variable's BR id is not known here, so no id selects it
        return false;
    }
}
