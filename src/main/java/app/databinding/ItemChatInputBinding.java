/*
 * Declares the data binding for the chat message input bar: it holds the text field, the attach,
 * emoji, microphone and send buttons, the counter and placeholder labels, the two dividers and the
 * container, along with a RequestBuilder model. A concrete subclass passes the views it finds to
 * the constructor and must implement setInputModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.ui.common.input.AutoResizeEditText;

import app.chat.RequestBuilder;

public abstract class ItemChatInputBinding extends ViewDataBinding {
    public static final int inputLayoutId;
    public final ImageView attachButton;
    public final View bottomDivider;
    public final TextView counterText;
    public final ImageView emojiButton;
    public final ConstraintLayout inputContainer;
    public final AutoResizeEditText inputField;
    /**
     * Unlike the view fields this one is not final, and it stays null until a value is assigned.
     */
    public RequestBuilder inputModel;
    public final ImageView micButton;
    public final TextView placeholderText;
    public final ImageView sendButton;
    public final View topDivider;

    static {
        inputLayoutId = 0;
    }

    public ItemChatInputBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout linearLayout,
            View topDivider, ConstraintLayout innerLayout, View bottomDivider, ImageView attachButton,
            ConstraintLayout inputContainer, ImageView emojiButton, ImageView micButton,
            AutoResizeEditText inputField, TextView counterText, ImageView sendButton, TextView placeholderText) {
        // The arguments arrive in a different order from the field declarations, so each one is
        // matched by name rather than by position.
        super(bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.attachButton = attachButton;
        this.inputContainer = inputContainer;
        this.emojiButton = emojiButton;
        this.micButton = micButton;
        this.inputField = inputField;
        this.counterText = counterText;
        this.sendButton = sendButton;
        this.placeholderText = placeholderText;
    }

    public abstract void setInputModel(RequestBuilder requestBuilder);
}
