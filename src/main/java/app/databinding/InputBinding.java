/*
 * Declares the abstract binding for the chat history search screen. It holds the screen's
 * AppCompatEditText input field and a ChatLogItemModel view model, which subclasses assign through
 * setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chat.history.ChatLogItemModel;

public abstract class InputBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final AppCompatEditText inputField;

    @Bindable
    public ChatLogItemModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public InputBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarBinding titleBar, AppCompatEditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
    }

    public abstract void setViewModel(ChatLogItemModel chatLogItemModel);

    /** Inflates the chat history search screen (activity_chatlog_history). */
    public static InputBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with a null parent and attachToParent set to false, so the caller must attach
        // getRoot() to a container itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.activity_chatlog_history, null, false);
    }

    public ChatLogItemModel getViewModel() {
        // Returns mViewModel directly, so the result is null until something assigns that field.
        return mViewModel;
    }
}
