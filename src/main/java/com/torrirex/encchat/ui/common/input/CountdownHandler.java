package com.torrirex.encchat.ui.common.input;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.chat.RequestBuilder;

public class CountdownHandler extends Handler {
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
        // Sends through the view's handler field, not this handler, so that field must be set
        // first. Starting at 3, ticks give 2, 1, 0 and stop after the third message.
        inputModel.setIconRes(inputModel.getIconRes() - 1);
        if (inputModel.getIconRes() > 0) {
            this.inputView.handler.sendEmptyMessageDelayed(1, 1000L);
        }
    }
}
