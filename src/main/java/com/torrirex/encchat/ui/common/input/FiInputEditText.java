/*
 * A compound input view that inflates layout_common_input_view through data binding, drives it
 * through a RequestBuilder model, and configures it from styled attributes. Setters write a model
 * field and then call notifyPropertyChanged with a numeric id so bound views refresh; getText
 * reads the model's title, not the EditText. In the editor preview the layout is inflated without
 * binding, binding stays null, and setAttributes returns at once. CountdownHandler lowers the
 * model's iconRes once a second while it stays above zero.
 */
package com.torrirex.encchat.ui.common.input;

import android.annotation.SuppressLint;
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
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.torrirex.encchat.fisecencchatjava.R;

import app.chat.RequestBuilder;
import app.ui.click.ActionClickDispatcher;
import app.ui.click.TitleClickDispatcher;
import app.databinding.InputLayoutBinding;
import res.CallRinger;
import util.BuilderUtils;
import app.ui.widget.ClickDispatcher;
import app.ui.widget.FlagProvider;
import app.ui.widget.FocusBackgroundListener;
import app.ui.widget.InputConstraintLayout;
import app.ui.widget.MaskingPasswordTransformation;

public class FiInputEditText extends InputConstraintLayout {

    /**
     * Null in edit mode, where the preview layout is added without binding.
     */
    public InputLayoutBinding binding;

    public FlagProvider flagProvider;

    /**
     * CountdownHandler reschedules itself through this field, so it must hold the handler that
     * should keep counting.
     */
    public Handler handler;

    public FiInputEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (isInEditMode()) {
            View previewView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_common_input_view, null, false);
            this.addView(previewView);
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            InputLayoutBinding binding_ = DataBindingUtil.inflate(inflater, R.layout.layout_common_input_view, null, false);
            this.binding = binding_;
            binding_.setModel(new RequestBuilder());
            this.addView(binding_.getRoot());
        }
        this.setAttributes(attributeSet);
    }

    private void setAttributes(AttributeSet attributeSet) {
        if (this.isInEditMode()) {
            return;
        }


        // The numeric indices read below are positions in CallRinger.INPUT_ATTRS; the array is
        // recycled once every value has been read.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attributeSet, CallRinger.INPUT_ATTRS);

        // The attribute, defaulting to 0, is used as an index into BuilderUtils.values(), and the
        // value found there selects the case; an index outside that array throws.
        int inputType = typedArray.getInt(2, 0);
        switch (BuilderUtils.values()[inputType]) {
            case 4:
                binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                binding.inputField.setTransformationMethod(new MaskingPasswordTransformation());
                break;
            case 2:
                // This case makes the field non-editable: no cursor, no focus, and taps go to a
                // ClickDispatcher instead.
                binding.inputField.setCursorVisible(false);
                binding.inputField.setFocusable(false);
                binding.inputField.setOnClickListener(
                        new ClickDispatcher(this, 0));
                break;
            case 6:
                binding.inputField.setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            default:
                // Any value without its own case gets plain single-line text input.
                binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT);


        }

        RequestBuilder requestBuilder = binding.model;
        // The raw attribute index, not the switched value, goes into the model's gravity field.
        requestBuilder.gravity = inputType;
        requestBuilder.notifyPropertyChanged(162);


        int maxLength = typedArray.getInt(5, 0);
        // A limit of 0 or below adds no length filter.
        if (maxLength > 0) {
            binding.inputField
                    .setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        int available_seconds = typedArray.getInt(7, 0);
        // timeoutSeconds keeps its model default unless a positive value is given.
        if (available_seconds > 0) {
            binding.model.timeoutSeconds = available_seconds;
        }

        Drawable decorationRes =typedArray.getDrawable(3) ;
        // The action icon is set even when the drawable is null, clearing it, while the eye icon
        // keeps its layout default unless one is given.
        binding.actionIcon.setImageDrawable(decorationRes);
        Drawable eyeIconRes = typedArray.getDrawable(0);

        if (eyeIconRes != null) {
            binding.eyeIcon.setImageDrawable(eyeIconRes);
        }

        String hint = typedArray.getString(6);
        String text = typedArray.getString(1);
        String action = typedArray.getString(4);


        typedArray.recycle();


        // Each string is copied into the model only when the attribute is present, followed by its
        // own notify id.
        if(text != null){
            RequestBuilder model = this.binding.model;
            model.title = text;
            model.notifyPropertyChanged(85);
        }
        if(hint != null){
            RequestBuilder model = this.binding.model;
            model.content = hint;
            model.notifyPropertyChanged(133);
        }

        if(action != null){
            RequestBuilder model = this.binding.model;
            model.action = action;
            model.notifyPropertyChanged(92);
        }



        binding.inputField.setOnFocusChangeListener(
                new FocusBackgroundListener(this));
        binding.clearIcon.setOnClickListener(
                new ActionClickDispatcher(this, 7));
        binding.closeIcon.setOnClickListener(
                new ClickDispatcher(this, 1));
        binding.hintText.setOnClickListener(
                new TitleClickDispatcher(this, 6));
    }

    /**
     * The empty body ignores focus listeners set from outside; the inner field keeps the
     * FocusBackgroundListener set in setAttributes.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
    }


    public EditText getEditText() {
        return binding.inputField;
    }


    /**
     * Holds whatever setText or the text attribute last wrote to the model.
     */
    public String getText() {
        return binding.model.title;
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (isInEditMode()) {
            ConstraintLayout previewLayoutParent = findViewById(R.id.input_container);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) previewLayoutParent.getLayoutParams();
            params.width = width;
            params.height = height;
            previewLayoutParent.setLayoutParams(params);
        } else {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.getRoot().getLayoutParams();
            int minh = params.height;
            params.width = width;
            params.height = height;
            binding.getRoot().setLayoutParams(params);

        }

    }


    /**
     * autoClose holds visibility: false masks the text, true shows it. The cursor position is
     * saved and restored across the type change.
     */
    public final void applyPasswordVisibility(RequestBuilder loginPasswordModel, boolean isVisible) {
        loginPasswordModel.autoClose = isVisible;
        loginPasswordModel.notifyPropertyChanged(136);
        // Changing the input type and transformation can move the cursor, so its position is read
        // before the change and set again after.
        int selectionStart = binding.inputField.getSelectionStart();


        if (!loginPasswordModel.autoClose ) {
            binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.inputField.setTransformationMethod(new MaskingPasswordTransformation());
        }
        else  {
            binding.inputField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.inputField.setTransformationMethod(null);
        }
        binding.inputField.setSelection(selectionStart);
    }

    public void setPlaceholderText(String str) {
        RequestBuilder model = this.binding.model;
        model.content = str;
        model.notifyPropertyChanged(133);
    }

    /**
     * Stores priority in the model under notify id 144; it does not touch the EditText's
     * selection.
     */
    public void setSelection(int priority) {
        RequestBuilder model = this.binding.model;
        model.priority = priority;
        model.notifyPropertyChanged(144);
    }


    public void setText(String str) {
        RequestBuilder model = this.binding.model;
        model.title = str;
        model.notifyPropertyChanged(85);
    }

    /**
     * Each message lowers iconRes by one and queues the next message one second later until it
     * reaches zero, e.g. 3 goes to 2, 1, then 0 and stops, so a start of 60 gives 60 ticks one
     * second apart.
     */
    public static class CountdownHandler  extends Handler {
        public final FiInputEditText inputView;

        public CountdownHandler(FiInputEditText inputElement, Looper looper) {
            super(looper);
            this.inputView = inputElement;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            RequestBuilder model = this.inputView.binding.model;
            model.setIconRes(model.iconRes - 1);
            if (model.iconRes > 0) {
                // Rescheduling goes through the view's handler field rather than this, so the
                // count only continues while that field holds a handler.
                this.inputView.handler.sendEmptyMessageDelayed(1, 1000L);
            }
        }
    }
}
