/*
 * Binds a password form to a CapabilityModel in both directions. Model fields set the four inputs'
 * text, placeholders and visibility, the title hint and the submit button's enabled state. Text
 * watchers copy each input back into a model field, announce that field's change id and call
 * onInputChanged. Those ids return through onFieldChange as dirty bits, so executeBindings
 * reapplies only the affected views on the next pass. Bit 0x80 is the full invalidation: it is in
 * every mask, and it alone attaches the watchers.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.input.FiInputEditText2;

import app.settings.controller.CapabilityModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PasswordSettingBinding extends InputFormBinding {
    /**
     * Gives the included title bar, which has an ID but no tag, slot 8 of the 9-slot bindings
     * array.
     */
    public static final SparseIntArray PASSWORD_VIEWS_WITH_IDS = new SparseIntArray();

    static {
        PASSWORD_VIEWS_WITH_IDS.put(R.id.common_titlebar, 8);
    }

    public final TextView titleView2;

    public PasswordSettingBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, PASSWORD_VIEWS_WITH_IDS));
    }

    private PasswordSettingBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatButton) bindings[6]
            , (bindings[8]!=null) ? TitleBarBinding.bind((View) bindings[8]) : null
            , (TextView) bindings[1]
            , (FiInputEditText2) bindings[4]
            , (FiInputEditText2) bindings[2]
            , (FiInputEditText2) bindings[3]
            , (FiInputEditText2) bindings[5]
            );
        this.submitButton.setTag(null);
        this.titleView.setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.passwordInput.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The second title view is held in this class rather than the base; its visibility follows
        // the mode alongside passwordInput.
        this.titleView2 = (TextView) bindings[7];
        this.titleView2.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets the all bit, so the first pass fills every view and attaches the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 on its own passes every mask in
                // executeBindings.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(CapabilityModel viewModel) {
        // Registers the model as local field 0, so its property changes route to
        // onChangeViewModel.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 104 is the same id that setVariable accepts.
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CapabilityModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole model, which every mask includes. Otherwise each id sets the bit
     * the flag mapping lists, such as 82 for phone (0x2), 9 for mode (0x4) and 17 for valid
     * (0x40). The watchers announce 84, 82, 83 and 149, so their own writes come back here as the
     * password, phone, code and confirm bits.
     */
    private boolean onChangeViewModel(CapabilityModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings()  {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so changes made during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelPhone = null;
        boolean viewModelValid = false;
        String viewModelCode = null;
        // With a null model every read keeps its default: mode 0 placeholders and visibility, null
        // texts and a disabled submit button.
        CapabilityModel viewModel = this.mViewModel;
        String viewModelConfirm = null;
        SpannableString viewModelStyledHint = null;
        String viewModelPassword = null;
        int viewSetVisibleViewGONE = 0;
        int viewModelPhoneInputVISIBLEViewGONE = 0;
        String viewModelNameAndroidStringInputLoginpwdAgain = null;
        int viewModelMode = 0;
        boolean viewModelModeEq1 = false;
        boolean viewModelModeEq0JavaLangObjectNullAndroidStringInputProtectpwdAgainAndroidStringInputLoginpwdAgain = false;
        String viewModelCodeAndroidStringInputNewprotectpwdAndroidStringInputLoginpwd = null;

        // 0xff covers the seven field bits and the all bit, so any pending change enters this
        // block.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x81L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.styledHint
                        viewModelStyledHint = viewModel.styledHint;
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.valid
                        viewModelValid = viewModel.valid;
                    }
            }
            // Mode 0 gives the input_loginpwd and input_loginpwd_again placeholders, shows
            // passwordInput and titleView2, and hides phoneInput. Mode 1 gives input_newprotectpwd
            // and input_protectpwd_again, hides those two and shows phoneInput. Mode 2 takes mode
            // 1's strings and hides all three.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mode
                        viewModelMode = viewModel.mode;
                    }


                    // read viewModel.mode == 0
                    viewModelModeEq0JavaLangObjectNullAndroidStringInputProtectpwdAgainAndroidStringInputLoginpwdAgain = (viewModelMode) == (0);
                    // read viewModel.mode == 1
                    viewModelModeEq1 = (viewModelMode) == (1);
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelModeEq0JavaLangObjectNullAndroidStringInputProtectpwdAgainAndroidStringInputLoginpwdAgain) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelModeEq1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read viewModel.mode == 0 ? @string/input_loginpwd : @string/input_newprotectpwd
                    viewModelCodeAndroidStringInputNewprotectpwdAndroidStringInputLoginpwd = ((viewModelModeEq0JavaLangObjectNullAndroidStringInputProtectpwdAgainAndroidStringInputLoginpwdAgain) ? (codeInput.getResources().getString(R.string.input_loginpwd)) : (codeInput.getResources().getString(R.string.input_newprotectpwd)));
                    // read viewModel.mode == 0 ? View.VISIBLE : View.GONE
                    viewSetVisibleViewGONE = ((viewModelModeEq0JavaLangObjectNullAndroidStringInputProtectpwdAgainAndroidStringInputLoginpwdAgain) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.mode == 0 ? @string/input_loginpwd_again : @string/input_protectpwd_again
                    viewModelNameAndroidStringInputLoginpwdAgain = ((viewModelModeEq0JavaLangObjectNullAndroidStringInputProtectpwdAgainAndroidStringInputLoginpwdAgain) ? (nameInput.getResources().getString(R.string.input_loginpwd_again)) : (nameInput.getResources().getString(R.string.input_protectpwd_again)));
                    // read viewModel.mode == 1 ? View.VISIBLE : View.GONE
                    viewModelPhoneInputVISIBLEViewGONE = ((viewModelModeEq1) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.code;
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirm
                        viewModelConfirm = viewModel.confirm;
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.password;
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {

            // The submit button's enabled state follows valid, which this binding only reads and
            // never writes.
            this.submitButton.setEnabled(viewModelValid);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelStyledHint);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // All five mode-dependent updates share mask 0x85, so they change together whenever
            // mode, the model or the all bit is dirty.
            this.nameInput.setPlaceHolder(viewModelNameAndroidStringInputLoginpwdAgain);
            this.phoneInput.setVisibility(viewModelPhoneInputVISIBLEViewGONE);
            this.codeInput.setPlaceHolder(viewModelCodeAndroidStringInputNewprotectpwdAndroidStringInputLoginpwd);
            this.passwordInput.setVisibility(viewSetVisibleViewGONE);
            this.titleView2.setVisibility(viewSetVisibleViewGONE);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // nameInput displays viewModel.password, the same field its watcher writes back.
            this.nameInput.setText(viewModelPassword);
        }
        // Watchers are attached only on a full invalidation, normally once after construction.
        // They read this.mViewModel when they fire, so a model swap needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {

                // Each watcher writes a different field: nameInput to password, phoneInput to
                // phone, codeInput to code and passwordInput to confirm.
                CapabilityModel.bindTextWatcher(this.nameInput, loginInputCallback);
                CapabilityModel.bindTextWatcher(this.phoneInput, confirmInputCallback);
                CapabilityModel.bindTextWatcher(this.codeInput, protectInputCallback);
                CapabilityModel.bindTextWatcher(this.passwordInput, answerInputCallback);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.phoneInput.setText(viewModelPhone);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.codeInput.setText(viewModelCode);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // passwordInput displays viewModel.confirm.
            this.passwordInput.setText(viewModelConfirm);
        }
    }
    // Listener Stub Implementations
    public InverseBindingListener loginInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // read nameInput text into viewModel.password
                String callbackArg0 = nameInput.getText();
                CapabilityModel viewModel = PasswordSettingBinding.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.password = callbackArg0;
                    viewModel.notifyPropertyChanged(84);
                    viewModel.onInputChanged();
                }
        }
    };
    /**
     * Same pattern for phone: the text is stored, 82 marks the phone bit, then onInputChanged
     * runs.
     */
    public InverseBindingListener confirmInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // read phoneInput text into viewModel.phone
                String callbackArg0 = phoneInput.getText();
                CapabilityModel viewModel = PasswordSettingBinding.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.phone = callbackArg0;
                    viewModel.notifyPropertyChanged(82);
                    viewModel.onInputChanged();
                }
        }
    };
    /**
     * Same pattern for code, announced as 83.
     */
    public InverseBindingListener protectInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // read codeInput text into viewModel.code
                String callbackArg0 = codeInput.getText();
                CapabilityModel viewModel = PasswordSettingBinding.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.code = callbackArg0;
                    viewModel.notifyPropertyChanged(83);
                    viewModel.onInputChanged();
                }
        }
    };
    /**
     * Same pattern for confirm, announced as 149.
     */
    public InverseBindingListener answerInputCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // read passwordInput text into viewModel.confirm
                String callbackArg0 = passwordInput.getText();
                CapabilityModel viewModel = PasswordSettingBinding.this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.confirm = callbackArg0;
                    viewModel.notifyPropertyChanged(149);
                    viewModel.onInputChanged();
                }
        }
    };
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.mode
        flag 3 (0x8L): viewModel.code
        flag 4 (0x10L): viewModel.password
        flag 5 (0x20L): viewModel.confirm
        flag 6 (0x40L): viewModel.valid
        flag 7 (0x80L): all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only variable id 104; any other id returns false.
        if (variableId == 104) {
            setViewModel((CapabilityModel) variable);
            return true;
        }
        return false;
    }
}
