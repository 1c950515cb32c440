/*
 * Abstract base for an input row binding. It keeps references to the row's separator, icons,
 * containers, edit field, counter and hint views, and leaves binding of the RequestBuilder to
 * subclasses through setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.chat.RequestBuilder;

public abstract class InputLayoutBinding extends ViewDataBinding {
    public final View separatorView;
    public final ImageView closeIcon;
    public final ConstraintLayout inputContainer;
    public final ImageView eyeIcon;
    public final ImageView clearIcon;
    public final EditText inputField;
    public final TextView counterText;
    public final ImageView actionIcon;
    public final TextView hintText;

    public RequestBuilder model;

    public InputLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout buttonContainer, View separatorView, ConstraintLayout editContainer, ImageView closeIcon, ConstraintLayout inputContainer, ImageView eyeIcon, ImageView clearIcon, EditText inputField, TextView counterText, ImageView actionIcon, TextView hintText) {
        // localFieldCount tells ViewDataBinding how many observable objects the subclass may
        // register; the super call must run before the fields are assigned.
        super(bindingComponent, root, localFieldCount);
        // Each view is stored in a final field, so callers reach the row's widgets directly
        // without findViewById, and the references never change after construction.
        this.separatorView = separatorView;
        this.closeIcon = closeIcon;
        this.inputContainer = inputContainer;
        this.eyeIcon = eyeIcon;
        this.clearIcon = clearIcon;
        this.inputField = inputField;
        this.counterText = counterText;
        this.actionIcon = actionIcon;
        this.hintText = hintText;
    }

    public abstract void setModel(RequestBuilder model);

    public static final int DEFAULT_STATE = 0;
}
