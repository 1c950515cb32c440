package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.counter.ObservableViewModel;

/**
 * Holds no child view fields. Only the root and audioModel are reachable.
 */
public abstract class ItemChatAudioBinding extends ViewDataBinding {
    public static final int audioLayoutId;
    public ObservableViewModel audioModel;

    static {
        audioLayoutId = 0;
    }

    /**
     * No views beyond the root are passed in, so nothing else is mapped.
     */
    public ItemChatAudioBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setAudioModel(ObservableViewModel observableViewModel);
}
