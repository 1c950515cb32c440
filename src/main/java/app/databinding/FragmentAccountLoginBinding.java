/*
 * Abstract data-binding base for a login form in a ConstraintLayout, with three FiInputEditText
 * fields, an AppCompatButton and three text views. The constructor hands the binding component,
 * root view and observed-field count to ViewDataBinding, then keeps the form widgets in final
 * fields so subclasses and callers can reach them directly. Binding a LoginKeyModel is left to a
 * subclass through the abstract setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.LoginKeyModel;

import com.torrirex.encchat.ui.common.input.FiInputEditText;

public abstract class FragmentAccountLoginBinding extends ViewDataBinding {
   /**
    * Constant zero, assigned in the static initializer below rather than at the declaration.
    */
   public static final int NO_FLAGS;
   public final AppCompatButton actionButton;
   public final FiInputEditText emailInput;
   public final ConstraintLayout formContainer;
   public final FiInputEditText nameInput;
   public final FiInputEditText phoneInput;
   public final TextView statusView;
   public final TextView subtitleView;
   public final TextView titleView;
   public LoginKeyModel model;

   static {
      NO_FLAGS = 0;
   }

   public FragmentAccountLoginBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView, TitleBarBinding titleBar, AppCompatButton actionButton, TextView subtitleView, View spacer, FiInputEditText nameInput, ConstraintLayout formContainer, FiInputEditText emailInput, FiInputEditText phoneInput, TextView statusView, TextView extraText, View footerView, ImageView iconView) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.actionButton = actionButton;
      this.subtitleView = subtitleView;
      this.nameInput = nameInput;
      this.formContainer = formContainer;
      this.emailInput = emailInput;
      this.phoneInput = phoneInput;
      this.statusView = statusView;
   }

   public abstract void setModel(LoginKeyModel model);
}
