/*
 * Binds an AdapterHolderModel to a list screen made of an included title bar and a RecyclerView.
 * Whenever the model is replaced, its adapter property changes or the binding is fully
 * invalidated, executeBindings reads the model's adapter and installs it on the RecyclerView.
 * Changes are tracked in mDirtyFlags, where 0x1 means a new model, 0x2 an adapter change and 0x4 a
 * full refresh.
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

public class TitleListBinding extends ListBinding {

    /**
     * common_titlebar is mapped by id into slot 2.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_titlebar, 2);
    }

    public TitleListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TitleListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The included title bar is wrapped in its own TitleBarBinding when slot 2 holds a view,
        // and left null otherwise.
        super(bindingComponent, root, 1
                , bindings[2] != null ? TitleBarBinding.bind((View) bindings[2]) : null
                , (RecyclerView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((AdapterHolderModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property id 0 (all properties) marks 0x1 and id 11 marks 0x2; any other id is ignored and
     * returns false.
     */
    private boolean onChangeViewModel(AdapterHolderModel ViewModel, int fieldId) {
        // field ids are the generated BR constants
        if (fieldId == 0) {
            synchronized (this) {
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
    public void setViewModel(AdapterHolderModel ViewModel) {
        // Observes the new model on slot 0 in place of the previous one, then queues a rebind; 104
        // is the variable id setVariable also accepts.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdapterHolderModel ViewModel = mViewModel;
        CapabilityAdapter viewModelAdapter = null;
        // Any of the three bits triggers the same work, so a null model leaves viewModelAdapter
        // null and the RecyclerView loses its adapter.
        if ((dirtyFlags & 0x7L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.adapter
                    viewModelAdapter = ViewModel.adapter;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.recyclerView.setAdapter(viewModelAdapter);
        }
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 104) {
            setViewModel((AdapterHolderModel) variable);
            return true;
        }
        return false;
    }
}
