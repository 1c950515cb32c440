package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callbar.CallBarViewModel;

public abstract class BarBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * _localFieldCount is how many observable fields a subclass may register with
     * updateRegistration.
     */
    public BarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public CallBarViewModel mItem;
    public abstract void setItem(CallBarViewModel item);
}
