/*
 * Connects an AdapterHolder model to the screen's RecyclerView. setListModel, or setVariable with
 * id 104, registers the model for change callbacks, marks it dirty and requests a rebind.
 * onFieldChange records whole-model changes and property-67 changes as bits. executeBindings later
 * takes and clears those bits, then hands the model's adapter to the RecyclerView. The dirtyFlags
 * field is the state these steps share, guarded by synchronizing on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;

import app.conversation.AdapterHolder;
import app.contact.adapter.ContactGroupAdapter;

public class ActivityGroupnotifListBinding extends RecyclerListBinding  {

    /**
     * Maps the title bar's view id to slot 2 of the three-slot array from mapBindings, so that
     * view is found by its id.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.common_titlebar, 2);
    }

    public ActivityGroupnotifListBinding(DataBindingComponent component, View root) {
        // mapBindings walks the view tree once and returns the views by slot: 0 the
        // ConstraintLayout, 1 the RecyclerView, 2 the title bar.
        this(component, root, mapBindings(component, root, 3, null, viewIdMap));
    }

    private ActivityGroupnotifListBinding(DataBindingComponent component, View root, Object[] bindings) {
        // The title bar slot may be empty, and then the parent receives null instead of a
        // TitleBarBinding.
        super(component, root, 1, bindings[2] != null ? TitleBarBinding.bind((View) bindings[2]) : null,
                (RecyclerView) bindings[1]);
        // The binding tags on these views are cleared once mapBindings has read them.
        this.recyclerView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil find it again from the
        // root view. invalidateAll then schedules the first full bind.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags1;
        // Because the flags are taken and zeroed under the lock, changes that arrive during this
        // pass set fresh bits for the next one.
        synchronized (this) {
            dirtyFlags1 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AdapterHolder model1 = this.mModel;
        ContactGroupAdapter modelContactGroupAdapter = null;
        // Mask 7 covers 0x1 (model replaced), 0x2 (property 67 changed) and 0x4 (full rebind). Any
        // of these resets the adapter, and a null model gives the RecyclerView a null adapter.
        if ((dirtyFlags1 & 7) != 0) {
            if (model1 != null) {
                modelContactGroupAdapter = model1.adapter;
            }

        }
        if ((dirtyFlags1 & 7) != 0) {
            recyclerView.setAdapter(modelContactGroupAdapter);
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
            // Replaces the flags with the full-rebind bit rather than ORing it in; mask 7 in
            // executeBindings includes that bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((AdapterHolder) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 means the whole object changed and sets 0x1, and id 67 sets 0x2. Any other id
     * returns false, which tells the framework nothing relevant changed.
     */
    private boolean onChangeModel(AdapterHolder model, int objectId) {
        if (objectId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (objectId == 67) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setListModel(AdapterHolder model) {
        // Registering under local field 0 routes the model's change callbacks into onFieldChange
        // with localFieldId 0. Passing null drops the old registration.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 104 is handled, and the cast throws ClassCastException if the value is
        // not an AdapterHolder.
        if (variableId == 104) {
            setListModel((AdapterHolder) variable);
            return true;
        }
        return false;
    }
}
