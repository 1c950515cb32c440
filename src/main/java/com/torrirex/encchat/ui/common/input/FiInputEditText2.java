/*
 * Wraps a data-bound chat input row in a custom layout and configures it from XML attributes. The
 * constructor inflates the layout, attaches a fresh RequestBuilder as the binding's model, then
 * hands over to setAttributes, which sets the field's input mode, length limit, timeout, icons,
 * initial strings and click and focus listeners. Most getters and setters read or write that
 * shared model rather than the EditText directly. CountdownHandler lowers a counter on the same
 * model once per second until it reaches zero.
 */
package com.torrirex.encchat.ui.common.input;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import app.call.ViewClickListener;
import app.chat.RequestBuilder;
import app.databinding.ItemChatInputBinding;
import app.ui.click.ActionClickDispatcher;
import app.ui.click.TitleClickDispatcher;
import app.ui.widget.FocusListener;
import app.ui.widget.InputConstraintLayout;
import app.ui.widget.MaskingPasswordTransformation;
import app.ui.widget.FlagProvider;

import com.torrirex.encchat.fisecencchatjava.R;

import util.BuilderUtils;

import res.CallRinger;

public class FiInputEditText2 extends InputConstraintLayout {
    public Handler handler;
    public FlagProvider flagProvider;
    public View.OnFocusChangeListener focusChangeListener;


    /**
     * Stays null in the layout editor, where a plain layout is inflated instead, so every method
     * that touches binding only works on a device.
     */
    public ItemChatInputBinding binding;

    public FiInputEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            View v = LayoutInflater.from(context).inflate(R.layout.layout_common_input_view, null, false);
            addView(v);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_common_input_view2, null, false);
            binding.setInputModel(new RequestBuilder());
            addView(binding.getRoot());
        }
        setAttributes(attrs);

    }

    /**
     * Reads styled attributes by index from CallRinger.ATTRS and pushes them into the field and
     * the model; returns at once in edit mode because binding is null there.
     */
    private void setAttributes(AttributeSet attrs) {
        if(isInEditMode()){
            return;
        }
        TypedArray a = getContext().obtainStyledAttributes(attrs, CallRinger.ATTRS);
        // The raw value is mapped through BuilderUtils.values() and the mapped entry picks the
        // mode; a value outside that array's range throws.
        int gravity = a.getInt(2, 0);
        switch (BuilderUtils.values()[gravity]) {
            case 2:
                binding.inputField.setCursorVisible(false);
                binding.inputField.setFocusable(false);
                break;
            case 4:
                binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.inputField.setTransformationMethod(new MaskingPasswordTransformation());
                break;
            case 6:
                binding.inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        binding.inputModel.setGravity(gravity);
        // Zero or less leaves the field's filters untouched; a positive value replaces every
        // existing filter with a single LengthFilter.
        int maxLen = a.getInt(5, 0);
        if(maxLen>0){
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(maxLen);
            binding.inputField.setFilters(filters);
        }
        int timeout = a.getInt(7, 0);
        if(timeout>0){
            binding.inputModel.setTimeoutSeconds(timeout);
        }
        Drawable emoji = a.getDrawable(3);
        // Set unconditionally, so a missing attribute clears the emoji icon, while the mic icon
        // below is only replaced when one is given.
        binding.emojiButton.setImageDrawable(emoji);
        Drawable microPhone = a.getDrawable(0);
        if(microPhone!=null) {
            binding.micButton.setImageDrawable(microPhone);
        }

        // All strings are read before recycle(), because the TypedArray must not be used after it
        // is returned to the pool.
        String initValue = a.getString(6);
        String title = a.getString(1);
        String hintTitle = a.getString(4);
        a.recycle();
        if(title!=null){
            binding.inputModel.setTitle(title);
        }
        if(initValue!=null){
           binding.inputModel.setContent(initValue);
        }
        if(hintTitle!=null){
            binding.inputModel.setAction(hintTitle);
        }

        binding.inputField.setOnFocusChangeListener(new FocusListener(this,0));
        binding.attachButton.setOnClickListener(new ViewClickListener(this,7));
        binding.sendButton.setOnClickListener(new TitleClickDispatcher(this,7));
        binding.placeholderText.setOnClickListener(new ActionClickDispatcher(this, 8));
    }

    public EditText getEditTextView(){
        return binding.inputField;
    }
    /**
     * Returns the model's title rather than the EditText's current text, which setText and the
     * title attribute also write.
     */
    public String getText(){
        return binding.inputModel.getTitle();
    }

    /**
     * After the normal measure pass, copies the exact spec sizes into the child's layout params so
     * the inflated row fills this view; in edit mode it resizes input_container instead.
     */
    @Override
    public void onMeasure(int ow, int oh) {
        super.onMeasure(ow, oh);
        int wMode = MeasureSpec.getMode(ow);
        int hMode = MeasureSpec.getMode(oh);
        int width = MeasureSpec.getSize(ow);
        int height = MeasureSpec.getSize(oh);
        if(isInEditMode()){
            ViewGroup editLayout = (ConstraintLayout) findViewById(R.id.input_container);
            ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) editLayout.getLayoutParams();
            lp.width = width;
            lp.height = height;
            editLayout.setLayoutParams(lp);
            return;
        }

        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();
        int oldHeight = lp.height;
        lp.width = width;
        lp.height = height;
        binding.getRoot().setLayoutParams(lp);
    }
    /**
     * Records the flag in the model, then reads it back to choose between a masked password type
     * and a visible-password type with no transformation.
     */
    public final void setPasswordVisibility(RequestBuilder inputModel, boolean isVisible){
        inputModel.setAutoClose(isVisible);
        // The cursor is captured first and restored at the end, because swapping the input type
        // and transformation can move the selection.
        int cursor = binding.inputField.getSelectionStart();
        if(!inputModel.isAutoClose()) {
            binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.inputField.setTransformationMethod(new MaskingPasswordTransformation());
        }else{
            binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.inputField.setTransformationMethod(null);
        }
        binding.inputField.setSelection(cursor);
    }
    /**
     * Only stores the listener and does not call super, so it is never registered on this view
     * itself.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        this.focusChangeListener = l;
    }

    public void setPlaceHolder(String placeholder) {
        binding.inputModel.setContent(placeholder);
    }

    /**
     * Writes the model's priority value and does not move the EditText cursor.
     */
    public void setSelection(int target) {
        binding.inputModel.setPriority(target);
    }

    public void setText(String text) {
        binding.inputModel.setTitle(text);
    }

    /**
     * Each message lowers the model's counter by one and sends the next tick one second later
     * through the view's handler field, which therefore must be non-null; starting at 3, the
     * messages leave 2, 1, then 0, and the last one schedules nothing.
     */
    public static class CountdownHandler extends Handler {
        public final FiInputEditText2 inputView;

        public CountdownHandler(FiInputEditText2 theView, Looper looper) {
            super(looper);
            this.inputView = theView;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Count down by one and schedule the next tick while time is left
            RequestBuilder inputModel = this.inputView.binding.inputModel;
            inputModel.setIconRes(inputModel.getIconRes() - 1);
            if (inputModel.getIconRes() > 0) {
                this.inputView.handler.sendEmptyMessageDelayed(1, 1000L);
            }
        }
    }
}
