/*
 * Binds an SmsKeyModel to a login form laid out by RegisterFormBinding. The constructor collects
 * 15 view slots and binds the optional title bar and footer includes before marking everything
 * dirty. Model swaps and field notifications set bits in dirtyFlags; executeBindings then updates
 * the greeting label, the password field and the checkbox for those bits. Checkbox taps write the
 * model's sent flag back through inputCallback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.model.SmsKeyModel;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.input.FiInputEditText;

public class LoginBinding extends RegisterFormBinding {

    /**
     * Assigns slots 5 and 7 to 14 to views found by id rather than by binding tag.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds= new SparseIntArray();
        viewIds.put(R.id.common_titlebar, 5);
        viewIds.put(R.id.input_container_layout, 7);
        viewIds.put(R.id.input_layout, 8);
        viewIds.put(R.id.secondarytitle, 9);
        viewIds.put(R.id.input_loginpwd_txt, 10);
        viewIds.put(R.id.input_accountname_txt, 11);
        viewIds.put(R.id.input_smscode_txt, 12);
        viewIds.put(R.id.protocol_label, 13);
        viewIds.put(R.id.do_register_btn, 14);
    }


    // Two-way binding: writes the checkbox state back to the model.
    public InverseBindingListener inputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the new state, then notifies field 29. onFieldChange maps that field to bit
            // 0x8, so the change comes back through executeBindings to the checkbox.
            boolean sent = LoginBinding.this.protocolCheckBox.isChecked();

            SmsKeyModel viewModel3 = LoginBinding.this.loginInfo;
            if (viewModel3 != null) {
                viewModel3.sent = sent;
                viewModel3.notifyPropertyChanged(29);
            }
        }
    };

    public long dirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 15 slots; any slot with no matching view stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, viewIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root,
                         Object[] bindings) {

        // Slot 5 holds the included title bar and is bound only when present. The remaining casts
        // must match the parameter order of RegisterFormBinding's constructor.
        super(bindingComponent,root,1, (AppCompatCheckBox) bindings[3], bindings[5] != null ? TitleBarBinding.bindIncluded((View) bindings[5]) : null, (AppCompatButton) bindings[14], (FiInputEditText) bindings[11], (View) bindings[7], (FiInputEditText) bindings[2], (ConstraintLayout) bindings[8], (FiInputEditText) bindings[10], (FiInputEditText) bindings[12], (TextView) bindings[1], (TextView) bindings[13], (TextView) bindings[9]);

        this.protocolCheckBox.setTag(null);
        this.loginPwdInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[4]).setTag(null);
        // The footer include is bound only when it exists in this layout, and the result is not
        // kept.
        if (bindings[6] != null) {
            FooterInfoBinding.bind((View) bindings[6]);
        }
        this.protocolLabel.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SmsKeyModel loginInfo_ = this.loginInfo;
        String phone;
        String token_;
        boolean sent;

        // 31 covers bits 1 to 16. The masks are 19 = 16+2+1 for the label (field 131), 21 = 16+4+1
        // for the password text (field 46) and 25 = 16+8+1 for the checkbox (field 29).
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 19) != 0) {
                String name = loginInfo_ != null ? loginInfo_.phone : null;
                // Java string concatenation turns a null phone, or a null model, into the text
                // "null" after the greeting resource string.
                phone = this.protocolLabel.getResources().getString(R.string.hi) + name;
            } else {
                phone = null;
            }
            token_ = (dirtyFlags & 21) != 0 && loginInfo_ != null ? loginInfo_.token : null;
            if ((dirtyFlags & 25) != 0) {
                // A null model becomes false here, so the checkbox is unchecked until a model is
                // set.
                sent = ViewDataBinding.safeUnbox(loginInfo_ != null ? Boolean.valueOf(loginInfo_.sent) : null);
            } else {
                sent = false;
            }
        } else {
            phone = null;
            token_ = null;
            sent = false;
        }

        if ((dirtyFlags & 25) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.protocolCheckBox, sent);
        }
        if ((dirtyFlags & 16) != 0) {
            // The change listener is attached only when the full-rebind bit 16 is set, which the
            // constructor guarantees through invalidateAll.
            CompoundButtonBindingAdapter.setListeners(this.protocolCheckBox, null, inputCallback);
        }
        if ((dirtyFlags & 21) != 0) {
            this.loginPwdInput.setText(token_);
        }
        if ((dirtyFlags & 19) != 0) {
            TextViewBindingAdapter.setText(this.protocolLabel, phone);
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replacing the pending bits is enough, because 16 is part of every mask in
            // executeBindings.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int index, Object obj, int fieldId) {
        if (index != 0) {
            return false;
        }
        // Field id 0 shares bit 1 with a model swap and refreshes everything; ids 131, 46 and 29
        // each set a single bit. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
            }
        } else if (fieldId == 131) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
            }
        } else if (fieldId == 46) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
            }
        } else {
            if (fieldId != 29) {
                return false;
            }
            synchronized(this) {
                this.dirtyFlags |= 8L;
            }
        }
        return true;
    }
    public void setLoginInfo(SmsKeyModel loginInfo) {
        // Moves observation to the new model in slot 0 before storing it, then announces variable
        // 138 and schedules a rebind.
        updateRegistration(0, loginInfo);
        this.loginInfo = loginInfo;
        synchronized(this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(138);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 138 is handled; the value must be an SmsKeyModel or the cast throws.
        if (variableId == 138) {
            setLoginInfo((SmsKeyModel) variable);
            return true;
        }
        return false;
    }
}
