/*
 * Binds a ContactListModel to a contacts screen: two recycler lists get the model's adapters, and
 * a progress bar follows the model's visible flag. The model is registered as observed local field
 * 0, so its property changes come through onFieldChange and set bits in mDirtyFlags, and
 * requestRebind schedules a pass. executeBindings then snapshots and clears the flags and updates
 * only the views whose masks match. setVariable is the id-based route into setSearchModel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.CharRecyclerAdapter;

import contacts.ContactListModel;

public class ContactHandlerBinding extends FragmentContactsBinding {

    /**
     * Tells mapBindings which slot of the nine-entry bindings array each of these five view ids
     * fills; the private constructor relies on exactly these slot numbers.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.banner, 4);
        VIEW_IDS.put(R.id.banner_title, 5);
        VIEW_IDS.put(R.id.right_btn, 6);
        VIEW_IDS.put(R.id.search_input, 7);
        VIEW_IDS.put(R.id.contact_handler_view, 8);
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll then narrows it to 0x10. Bits
     * 0x1 to 0x8 mark the model or one of its properties, and 0x10 marks a full rebind.
     */
    public long mDirtyFlags = -1L;

    public ContactHandlerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and returns nine views by slot, which the private constructor
        // casts to the types the base class expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private ContactHandlerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts depend on the slot order; a wrong index hands the base class the wrong list or
        // throws ClassCastException.
        super(bindingComponent, root, 1
                , (View) bindings[4]
                , (TextView) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (com.torrirex.encchat.ui.common.InnerRecyclerView) bindings[2]
                , (ProgressBar) bindings[1]
                , (ImageButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
        );
        // Each mapped view's tag is cleared, and the root is tagged with this binding so
        // DataBindingUtil.getBinding can find it.
        this.resultList.setTag(null);
        this.innerList.setTag(null);
        this.progressBar.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // 0x10 is part of every mask tested in executeBindings, so the first pass writes all three
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x10 alone already matches every mask.
            mDirtyFlags = 0x10L;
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
    public void setSearchModel(ContactListModel SearchModel) {
        // Registering under local field 0 routes this model's later property notifications to
        // onFieldChange(0, ...) and replaces any earlier registration in that slot.
        updateRegistration(0, SearchModel);
        this.mSearchModel = SearchModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 38 is the same id that setVariable accepts.
        notifyPropertyChanged(38);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSearchModel((ContactListModel) object, fieldId);
        }
        return false;
    }

    // maps the model's property ids to dirty flag bits
    private boolean onChangeSearchModel(ContactListModel SearchModel, int fieldId) {
        // Field id 0 means the whole model changed, so it sets the same bit as setSearchModel.
        // Example: id 147 sets 0x2, which only the progress bar's mask 0x13 tests. An unknown id
        // returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 147) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 23) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactListModel searchModel = mSearchModel;
        CharRecyclerAdapter searchModelCharAdapter = null;
        int searchModelVisibleVisible;
        RecyclerView.Adapter searchModelAdapter;

        if ((dirtyFlags & 0x1fL) != 0) {
            // The adapter is read only when its mask matches and the model is present; otherwise
            // null is passed on.
            searchModelAdapter = ((dirtyFlags & 0x15L) != 0 && searchModel != null) ? searchModel.adapter : null;
            if ((dirtyFlags & 0x13L) != 0) {
                    boolean searchModelVisible = (searchModel != null) ? searchModel.visible : false;
                if((dirtyFlags & 0x13L) != 0) {
                    if(searchModelVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // visible true gives 0 (View.VISIBLE); false or a null model gives 8
                    // (View.GONE). Example: visible false with bit 0x2 set hides the bar.
                    searchModelVisibleVisible = (searchModelVisible) ? (0) : (8);
            } else {
                    // This value is never applied, because the bar is only written when a 0x13 bit
                    // is set, and that takes the branch above.
                    searchModelVisibleVisible = 0;
            }
            if ((dirtyFlags & 0x19L) != 0 && searchModel != null) {
                    searchModelCharAdapter = searchModel.charAdapter;
            }
        } else {
            searchModelAdapter = null;
            searchModelVisibleVisible = 0;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // With a null model this sets a null adapter, detaching any earlier one.
            this.resultList.setAdapter(searchModelCharAdapter);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.innerList.setAdapter(searchModelAdapter);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.progressBar.setVisibility(searchModelVisibleVisible);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 38 returns false and changes nothing.
        if (variableId == 38) {
            setSearchModel((ContactListModel) variable);
            return true;
        }
        return false;
    }
}
