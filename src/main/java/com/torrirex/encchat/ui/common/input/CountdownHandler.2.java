package com.torrirex.encchat.ui.common.input;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.chat.RequestBuilder;

/**
 * Counts down model.iconRes once per second. Starting at 60, it ticks 60 times and stops at 0;
 * starting at 0, it ticks once to -1.
 */
public class CountdownHandler  extends Handler {
    public final FiInputEditText inputView;

    public CountdownHandler(FiInputEditText inputElement, Looper looper) {
        super(looper);
        this.inputView = inputElement;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        RequestBuilder loginAccountModel = this.inputView.binding.model;
        loginAccountModel.setIconRes(loginAccountModel.iconRes - 1);
        if (loginAccountModel.iconRes > 0) {
            // Reposts through the view's handler field, which must be non-null, not through this
            // handler directly.
            this.inputView.handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }
}
