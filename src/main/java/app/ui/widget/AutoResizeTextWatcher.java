/*
 * Re-runs the edit text's resizing on every text change, passing the new text and the view's
 * current width.
 */
package app.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.torrirex.encchat.ui.common.input.AutoResizeEditText;

public class AutoResizeTextWatcher implements TextWatcher {

    public final AutoResizeEditText editText;

    public AutoResizeTextWatcher(AutoResizeEditText editText) {
        this.editText = editText;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // getWidth() is 0 before the view is laid out, so changes made before layout pass a zero
        // width.
        editText.resizeText(s.toString(), editText.getWidth());
    }

    @Override public void afterTextChanged(Editable s) {
        // Do nothing
    }
}
