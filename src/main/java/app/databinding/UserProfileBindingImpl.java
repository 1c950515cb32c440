/*
 * Binding that fills a layout described by HistoryBinding from a HistoryViewModel: the model's
 * adapter goes to the RecyclerView, and its title, subtitle and summary go to three text views.
 * Bits 0 to 4 of mDirtyFlags mark a model replacement or one property change, and bit 5 means
 * invalidate all. setViewModel and onFieldChange only set bits and request a rebind.
 * executeBindings snapshots and clears the flags, then refreshes only the views whose masks match.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.torrirex.encchat.fisecencchatjava.R;

import history.HistoryViewModel;
import app.adapter2.CapabilityAdapter;

public class UserProfileBindingImpl extends HistoryBinding  {

    /**
     * Fixed slots for views with ids but no expressions: title bar include 6, banner 7, avatar
     * image 8.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.common_titlebar, 6);
        sViewsWithIds.put(R.id.banner, 7);
        sViewsWithIds.put(R.id.avactor_img, 8);
    }

    public UserProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 slots, 0 to 8; 0 is the root and 1 to 5 are the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private UserProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 8 avatar, 7 banner, 5 recycler, 6 title bar (bound only when present), 1
        // inner layout, 2 title, 3 subtitle, 4 count. The 1 is the single observed local, the view
        // model.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , bindings[6] != null ? TitleBarBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.countView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 alone; every mask used in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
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
    public void setViewModel(HistoryViewModel ViewModel) {
        // Moves the listener to the new model so its property events come in at local index 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 64 matches the id setVariable accepts.
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((HistoryViewModel) object, fieldId);
        }
        return false;
    }
    // field ids come from the generated BR class
    private boolean onChangeViewModel(HistoryViewModel ViewModel, int fieldId) {
        // Property ids map to bits as named in the flag mapping: 66 title (0x2), 88 subtitle
        // (0x4), 87 count (0x8), 11 adapter (0x10). Unknown ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        java.lang.String viewModelTitle = null;
        CapabilityAdapter viewModelAdapter = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelCount = null;
        HistoryViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3fL) != 0) {
                // Each read needs a matching bit and a non-null model; with a null model,
                // setAdapter(null) detaches the list and the texts are set to null.
                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    viewModelAdapter = viewModel.adapter;
                }
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // The count view gets the model's summary field, refreshed when bit 3
                    // (property id 87) is set.
                    viewModelCount = viewModel.summary;
                }
                if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Adapter reset only on model, adapter or full invalidate; for example, a title change
            // (0x2 & 0x31 == 0) keeps the current adapter and its scroll state.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.titleView.setText(viewModelTitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.subtitleView.setText(viewModelSubtitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.countView.setText(viewModelCount);
        }
    }
    /**
     * Starts with all bits set, so the binding stays pending until the first executeBindings runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel.count
        flag 4 (0x10L): viewModel.adapter
        flag 5 (0x20L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 64) {
            setViewModel((HistoryViewModel) variable);
            return true;
        }
        return false;
    }
}
