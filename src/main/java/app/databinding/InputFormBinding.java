/*
 * Declares the view fields and view model slot for an input form that has a submit button, a title
 * view and four FiInputEditText2 fields. A concrete subclass passes the inflated views to the
 * constructor and implements setViewModel to bind a CapabilityModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.ui.common.input.FiInputEditText2;

import app.settings.controller.CapabilityModel;

public abstract class InputFormBinding extends ViewDataBinding {

  public static final int NONE;

  public CapabilityModel mViewModel;

  public final AppCompatButton submitButton;

  public final TextView titleView;

  public final FiInputEditText2 nameInput;

  public final FiInputEditText2 phoneInput;

  public final FiInputEditText2 codeInput;

  public final FiInputEditText2 passwordInput;

  static {
    NONE = 0;
  }

  /**
   * Passes the component, root and observed-field count to ViewDataBinding, then keeps each view
   * in its final field so the views stay fixed for the binding's life.
   */
  public InputFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton submitButton, TitleBarBinding title, TextView titleView,
      FiInputEditText2 nameInput, FiInputEditText2 phoneInput, FiInputEditText2 codeInput,
      FiInputEditText2 passwordInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.titleView = titleView;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.codeInput = codeInput;
    this.passwordInput = passwordInput;
  }

  public abstract void setViewModel(CapabilityModel viewModel);
}
