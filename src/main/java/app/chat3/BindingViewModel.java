package app.chat3;

import androidx.databinding.ViewDataBinding;

import app.chat.ActionPresenter;

/**
 * Base presenter that holds a data binding and its model. Both fields are public and can be
 * reassigned after construction.
 */
public abstract class BindingViewModel<VB extends ViewDataBinding, MO extends androidx.databinding.BaseObservable>
        extends ActionPresenter
{

    public VB binding;

    public MO model;

    public BindingViewModel ( ActionPresenter.ActionListener listener, VB binding, MO model )
    {
        super( listener );
        this.binding = binding;
        this.model = model;
    }

    /** Ends what the presenter started (its subscriptions) when its screen goes away. */
    public void release() {
        disposeSubscriptions();
    }
}
