/*
 * Binds a list screen's RecyclerView to a ListBinding item. When the item is replaced, changes as
 * a whole, reports field 11, or a full refresh runs, executeBindings sets the recycler's adapter
 * from the item's layoutManager field, or null when there is no item. The constructor maps four
 * views, binds the title bar from slot 2 when it exists, and starts a full first pass through
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;

public class TitleListBindingImpl extends ActivityMineUserlogsBinding   {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.common_titlebar, 2);
        VIEWS_WITH_IDS.put(R.id.desc_label, 3);
    }

    /**
     * Bits: 1 item replaced or a change of all its properties, 2 field 11, 4 full refresh; it
     * starts as -1 until invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1;

    public TitleListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    // The views are mapped once and then handed to the superclass.
    private TitleListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The title bar binding is created from slot 2 only when that view exists; otherwise null
        // is passed.
        super(bindingComponent, root, 1, bindings[2] != null ? TitleBarBinding.bind((View) bindings[2]) : null, (TextView) bindings[3],
                (RecyclerView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        app.settings.controller.ListBinding mItem = this.mItem;
        RecyclerView.Adapter adapter = null;
        // 7 covers all three bits, so any pending change sets the adapter again. A null item
        // passes null, which leaves the RecyclerView without an adapter.
        long changedBits = dirtyFlags & 7L;
        if (changedBits != 0L) {
            if (mItem != null) {
                adapter = mItem.layoutManager;
            }
        }
        if (changedBits != 0L) {
            this.recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 4 alone is enough, because the single mask 7 includes it.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                boolean result = this.onChangeItem((app.settings.controller.ListBinding) object, fieldId);
                return result;
            default:
                return false;
        }
    }

    private boolean onChangeItem(app.settings.controller.ListBinding listBinding, int fieldId) {
        // Field id 0 means all properties changed and sets bit 1; field 11 sets bit 2; any other
        // id returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 11) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setItem(app.settings.controller.ListBinding item) {
        // Registering the item as local field 0 sends its property changes to onChangeItem; id 104
        // in notifyPropertyChanged is the same variable id that setVariable accepts.
        this.updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(104);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 104) {
            setItem((app.settings.controller.ListBinding) variable);
            return true;
        }
        return false;
    }
}
