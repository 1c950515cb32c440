/*
 * A single shared focus listener for input fields. It casts the view to FiInputEditText2, so
 * attaching it to any other view type throws ClassCastException on focus change.
 */
package account.ui;

import android.view.View;

import com.torrirex.encchat.ui.common.input.FiInputEditText2;

/**
 * 处理输入框获得焦点和失去焦点
 */
public final class InputFocusListener implements View.OnFocusChangeListener {

    public static final InputFocusListener INSTANCE = new InputFocusListener();

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        FiInputEditText2 input = (FiInputEditText2) v;
    }
}
