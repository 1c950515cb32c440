/*
 * Swaps the separator drawable under a FiInputEditText between a focused and a normal background
 * as the field gains or loses focus.
 */
package app.ui.widget;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.common.input.FiInputEditText;

public final class FocusBackgroundListener implements View.OnFocusChangeListener {

    /**
     * Kept to reach its binding's separatorView; the view passed to onFocusChange is not used.
     */
    public final FiInputEditText editText;

    public FocusBackgroundListener(FiInputEditText edit){
        this.editText = edit;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            editText.binding.separatorView.setBackgroundResource(R.drawable.ic_input_focused);
        } else {
            editText.binding.separatorView.setBackgroundResource(R.drawable.ic_input_normal1);
        }
    }
}
