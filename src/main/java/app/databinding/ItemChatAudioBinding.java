/*
 * Declares the data binding for a layout that exposes one ObservableViewModel variable. Its static
 * factory inflates that layout detached from any parent through ViewDataBinding.inflateInternal,
 * using the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;

import app.counter.ObservableViewModel;

public abstract class ItemChatAudioBinding extends ViewDataBinding {
    public static final int audioLayoutId;
    public ObservableViewModel audioModel;

    static {
        audioLayoutId = 0;
    }

    /**
     * Passes the component, the root view and the number of observed local fields straight to
     * ViewDataBinding; nothing else is stored here.
     */
    public ItemChatAudioBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Inflates activity_main on its own (no parent) and binds it with the default component.
     */
    public static ItemChatAudioBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setAudioModel(ObservableViewModel observableViewModel);
}
