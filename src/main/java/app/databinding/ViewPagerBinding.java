/*
 * Sets a ViewPager2's adapter from the state field of an ObservableState. setViewModel and
 * property notifications set dirty bits, and executeBindings then reads state and passes it to
 * setAdapter whenever any bit is set. Bit 0x4 marks the full invalidation made at construction.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.torrirex.encchat.fisecencchatjava.R;

import app.model2.ObservableState;
import imgreview.ImageReviewAdapter;

public class ViewPagerBinding extends PagerBindingBase {

    public ViewPagerBinding(DataBindingComponent bindingComponent,
            View root) {
        // Two slots are mapped: the root layout at 0 and the pager at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ViewPagerBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
            , (ViewPager2) bindings[1]
            );
        this.pager.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x7 test in executeBindings.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(ObservableState viewModel) {
        // Registers the model as local field 0, so its notifications reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 140 is the same id that setVariable accepts.
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ObservableState) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0, the whole model, sets 0x1, and id 11 sets the state bit 0x2; every other property id
     * returns false and triggers nothing.
     */
    private boolean onChangeViewModel(ObservableState ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()  {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageReviewAdapter viewModelState = null;
        ObservableState viewModel = this.viewModel;
        // 0x7 is all three bits, so a new model, a state change or a full invalidation each reload
        // state; a null model leaves it null.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.state;
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // setAdapter receives whatever state holds, including null, which leaves the pager
            // with no adapter.
            this.pager.setAdapter(viewModelState);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.state
        flag 2 (0x4L): all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 140; any other id returns false.
        if (variableId == 140) {
            setViewModel((ObservableState) variable);
            return true;
        }
        return false;
    }
}
