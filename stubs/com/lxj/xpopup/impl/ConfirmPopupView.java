package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

import popup.listener.OnCancelListener;
import popup.listener.OnConfirmListener;

/**
 * Stand-in for XPopup (not served): a dialog with a title, a message and cancel / confirm
 * buttons, on the layout given (views tv_title, tv_content, tv_cancel, tv_confirm, optional
 * et_input for the hint and xpopup_divider1 next to the cancel button). Cancel always closes it;
 * confirm closes it when popupInfo.autoDismiss is set.
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    public final int bindLayoutId;
    public CharSequence title;
    public CharSequence content;
    public CharSequence hint;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public OnCancelListener cancelListener;
    public OnConfirmListener confirmListener;
    public boolean isHideCancel;
    public TextView tv_title, tv_content, tv_cancel, tv_confirm;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    public int getImplLayoutId() {
        return bindLayoutId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tv_title = findViewById(id("tv_title"));
        tv_content = findViewById(id("tv_content"));
        tv_cancel = findViewById(id("tv_cancel"));
        tv_confirm = findViewById(id("tv_confirm"));
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        show(tv_title, title);
        show(tv_content, content);
        View input = findViewById(id("et_input"));
        if (input instanceof EditText && !TextUtils.isEmpty(hint)) {
            ((EditText) input).setHint(hint);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tv_cancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tv_confirm.setText(confirmText);
        }
        if (isHideCancel) {
            tv_cancel.setVisibility(GONE);
            View divider = findViewById(id("xpopup_divider1"));
            if (divider != null) {
                divider.setVisibility(GONE);
            }
        }
    }

    private static void show(TextView view, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(GONE);
        } else {
            view.setText(text);
        }
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @Override
    public void onClick(View v) {
        if (v == tv_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        } else if (v == tv_confirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        }
    }
}
