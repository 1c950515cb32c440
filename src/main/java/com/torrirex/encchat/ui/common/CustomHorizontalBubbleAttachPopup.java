/*
 * Horizontal bubble popup that shows one string. CharRecyclerAdapter creates one to show the
 * touched character beside its row.
 */
package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrirex.encchat.fisecencchatjava.R;
import com.lxj.xpopup.core.BubbleHorizontalAttachPopupView;

public class CustomHorizontalBubbleAttachPopup extends BubbleHorizontalAttachPopupView {
    public String message;
    public CustomHorizontalBubbleAttachPopup(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.custom_attach_bubble_popup;
    }

    @Override
    public void onCreate() {
        // The container's radius is changed in onCreate, and invalidate() redraws it so the new
        // radius shows.
        bubbleContainer.setBubbleRadius(30);
        bubbleContainer.invalidate();

        Log.i("TAG", "onCreate: " + message);
        // The label is looked up inside the popup content view, which comes from the layout
        // returned by getImplLayoutId.
        TextView txtView = (TextView)getPopupContentView().findViewById(R.id.char_label);
        txtView.setText(message);
    }
}
