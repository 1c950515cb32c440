/*
 * Backs an input form through data binding. bindTextWatcher reports every text edit of a
 * FiInputEditText2 to an InverseBindingListener so the bound fields update. onInputChanged then
 * recomputes valid from which fields are non-null in the current mode.
 */
package app.settings.controller;

import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;

import androidx.databinding.BaseObservable;
import androidx.databinding.InverseBindingListener;

import com.torrirex.encchat.ui.common.input.FiInputEditText2;

public class CapabilityModel extends BaseObservable {

    public SpannableString styledHint;
    public String code;
    public String phone;
    public String password;
    public String confirm;
    public boolean valid;
    public int mode;
    public String label;

    public static void bindTextWatcher(final FiInputEditText2 edit, final InverseBindingListener listener) {
        edit.getEditTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only afterTextChanged fires the listener, once per edit, after the text has
                // changed.
                listener.onChange();
            }
        });
    }


    /**
     * Mode 0 needs code, password and confirm, mode 1 needs phone, code and password, and any
     * other mode is never valid. Only null counts as missing, so an empty string passes. Example:
     * mode 1 with phone "", code "1" and password "x" gives true. Property 17 is notified in every
     * case.
     */
    public final boolean onInputChanged() {
        switch (mode) {
            case 0:
                valid = this.code != null && this.password != null && this.confirm != null;
                break;
            case 1:
                valid = this.phone != null && this.code != null && this.password != null;
                break;
            default:
                valid = false;
                break;
        }
        notifyPropertyChanged(17);
        return valid;
    }
}
