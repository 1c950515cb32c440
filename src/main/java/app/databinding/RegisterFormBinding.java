/*
 * Base for the login and registration form bindings. It holds the form's checkbox, four input
 * fields, two labels and the loginInfo model. Subclasses must implement setLoginInfo, and they
 * pass their views in through the constructor's parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.model.SmsKeyModel;

import com.torrirex.encchat.ui.common.input.FiInputEditText;

public abstract class RegisterFormBinding extends ViewDataBinding {

    public final AppCompatCheckBox protocolCheckBox;
    public final FiInputEditText accountNameInput;

    public final FiInputEditText loginPwdInput;

    public final FiInputEditText smsCodeInput;

    public final FiInputEditText accountInput;

    public final TextView protocolLabel;

    public final TextView secondaryLabel;
    public SmsKeyModel loginInfo;
	public static final int bindingIndex = 0;



    public abstract void setLoginInfo(SmsKeyModel loginInfo);

    /**
     * Fields are assigned by position, so a subclass passing its slots in a different order would
     * place views in the wrong fields.
     */
    public RegisterFormBinding(Object bindingIndex, View root, int indexInTag, AppCompatCheckBox box, TitleBarBinding titleBarBinding, AppCompatButton button, FiInputEditText input2, View view5, FiInputEditText input4, ConstraintLayout constraintLayout, FiInputEditText input8, FiInputEditText input9, TextView tv1, TextView tv2, TextView tv3) {
        super(bindingIndex, root, indexInTag);
        this.protocolCheckBox = box;

        this.accountNameInput = input2;
        this.loginPwdInput = input4;
        this.smsCodeInput = input8;
        this.accountInput = input9;
        this.protocolLabel = tv1;
        this.secondaryLabel = tv2;

    }
}
