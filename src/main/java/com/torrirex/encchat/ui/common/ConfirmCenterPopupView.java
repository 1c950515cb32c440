package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * Description: 两个按钮的对话框
 */
public class ConfirmCenterPopupView extends CenterPopupView implements View.OnClickListener{

    /**
     * Each getter runs a fresh findViewById. The matching public field holds the result only after
     * onCreate() has run, and is null before that.
     */
    public TextView getTitleTextView() {
        return (TextView) findViewById(R.id.tv_title);
    }

    public TextView titleView;
    public TextView getContentTextView() {
        return (TextView) findViewById(R.id.tv_content);
    }
    public TextView contentView;
    public TextView getCancelTextView() {
        return (TextView) findViewById(R.id.tv_cancel);
    }
    public TextView cancelView;

    public TextView getConfirmTextView() {
        return (TextView) findViewById(R.id.tv_confirm);
    }
    public TextView confirmView;
    /** Filled by the caller before the first show; onCreate copies them into the views once. */
    public CharSequence titleText;
    public CharSequence contentText;
    public CharSequence cancelText;
    public CharSequence confirmText;

    /**
     * Protected, so only subclasses can create this popup.
     */
    protected ConfirmCenterPopupView(Context context) {
        super(context);
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_common_confirm_popupview;
    }

    @Override
    public void onCreate() {
        // The fields must be filled before the listeners are set, because onClick compares the
        // clicked view against them by reference.
        titleView = getTitleTextView();
        contentView = getContentTextView();
        cancelView = getCancelTextView();
        confirmView = getConfirmTextView();

        // 内容过大的情况下，需要滚动条
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        final View divider1 = findViewById(R.id.xpopup_divider1);


        // 按钮的点击监听
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // 如果已经设置了标题，则直接设置，否则隐藏标题
        if (!TextUtils.isEmpty(titleText))  titleView.setText(titleText);
        else titleView.setVisibility(GONE);

        // 内容的显示
        if(!TextUtils.isEmpty(contentText)) contentView.setText(contentText);
        else contentView.setVisibility(GONE);

        // 设置取消和确定文字
        if(!TextUtils.isEmpty(cancelText)) cancelView.setText(cancelText);
        if(!TextUtils.isEmpty(confirmText)) confirmView.setText(confirmText);
    }

    @Override
    public void onClick(View v) {

        // Clicks from any other view are ignored. Cancel always calls dismiss(); confirm calls it
        // only while popupInfo.autoDismiss is true.
        if(v == cancelView){
            dismiss();
        } else if(v == confirmView){
            if(popupInfo.autoDismiss) dismiss();
        }
    }
}
