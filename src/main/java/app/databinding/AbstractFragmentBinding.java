/*
 * Declares the abstract binding for a layout that hosts a FragmentContainerView. The constructor
 * receives that view but does not store it, and subclasses must supply setViewModel for a
 * BaseFormModel.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.model.BaseFormModel;

public abstract class AbstractFragmentBinding extends ViewDataBinding {
    public static final int NO_ID;

    static {
        NO_ID = 0;
    }

    public AbstractFragmentBinding(Object component, View root, int id,
        FragmentContainerView fragmentContainer) {
        super(component, root, id);
    }

    public abstract void setViewModel(BaseFormModel viewModel);
}
