/*
 * Binds one observable model to a single TextView and shows the model's marginEnd value as text.
 * setAudioModel registers the model as local observable 0, sets bit 1 and asks for a rebind. Later
 * property changes reach onFieldChange and set bit 1 or 2, and invalidateAll sets bit 4.
 * executeBindings takes and clears the bits under the lock, then rewrites the text whenever any of
 * those three bits is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.counter.ObservableViewModel;

public class CounterTextBinding
        extends ItemChatAudioBinding {

    /**
     * Bit set of pending view updates, read and cleared under this object's lock; any nonzero
     * value means executeBindings still has work to do.
     */
    public long dirtyFlags ;
    public final TextView countView;

    public CounterTextBinding(DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the inflated layout and fills a two-slot array: index 0 is the root
        // ConstraintLayout and index 1 the count TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CounterTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.countView = (TextView) bindings[1];
        this.countView.setTag(null);
        root.setTag(R.id.dataBinding, this );
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the model registered in setAudioModel, is observed; returning true
        // for ids 0 and 77 tells the base class to schedule a rebind.
        if (localFieldId != 0) {
            return false;
        }

        ObservableViewModel changedModel = (ObservableViewModel) object;
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 77: {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }  default:
                return false;

        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 6) {
            setAudioModel((ObservableViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setAudioModel(ObservableViewModel model) {
        // Registering first moves the observer from any previous model to the new one, so only the
        // current model's changes reach onFieldChange.
        this.updateRegistration(0, model);
        this.audioModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(6);
        this.requestRebind();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String countLabel = null;
        ObservableViewModel model = audioModel;
        int fallbackCount = 0;
        long modelDirty = dirty & 7L;
        if (modelDirty != 0L) {
            // With no model the label falls back to 0, so the view reads "0" rather than keeping
            // stale text.
            countLabel = String.valueOf(model != null ? model.marginEnd : fallbackCount);
        }

        if (modelDirty != 0L) {
            TextViewBindingAdapter.setText(this.countView, countLabel);
        }
    }
}
