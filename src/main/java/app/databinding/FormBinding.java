/*
 * Abstract binding holder for a form layout that keeps final references to its checkbox, submit
 * button, three FiInputEditText inputs, root layout and several labels, plus a mutable view model
 * field. The constructor hands the component, root view and layout id to ViewDataBinding, then
 * stores the views it keeps. A subclass decides how a model given to setViewModel reaches those
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.ui.common.input.FiInputEditText;

public abstract class FormBinding extends ViewDataBinding  {
    public final AppCompatCheckBox agreeCheckBox;
    public final AppCompatButton submitButton;
    public final FiInputEditText codeInput;
    public final ConstraintLayout rootLayout;
    public final FiInputEditText passwordInput;
    public final FiInputEditText phoneInput;
    public final TextView descLabel;
    public final TextView hintLabel;
    public app.model.DownloadKeyModel viewModel;
    public final TextView titleLabel;
    public static final int DEFAULT_INDEX = 0;

    /**
     * The super call has to come first, as Java requires, so each final field is assigned exactly
     * once, after the base binding is set up.
     */
    public FormBinding(Object componet, View view, int id, Barrier barrier, TextView title,
                          AppCompatCheckBox agree, TitleBarBinding titleBar,
                          AppCompatButton submit, TextView code, ConstraintLayout root, TextView desc,
                          TextView headline, Guideline guideline, View include, FiInputEditText phoneInput,
                          FiInputEditText passwordInput, FiInputEditText codeInput, TextView hint, TextView tips,
                          View topLine, ImageView warningIcon) {

        super(componet, view, id);
        this.titleLabel = title;
        this.agreeCheckBox = agree;
        this.submitButton = submit;
        this.rootLayout = root;
        this.codeInput = codeInput;
        this.passwordInput = passwordInput;
        this.phoneInput=phoneInput;
        this.descLabel = headline;
        this.hintLabel = hint;

    }

    /**
     * Subclasses provide the step that takes in a new model; this class only stores the view model
     * field.
     */
    public abstract void setViewModel(app.model.DownloadKeyModel viewModel);


}
