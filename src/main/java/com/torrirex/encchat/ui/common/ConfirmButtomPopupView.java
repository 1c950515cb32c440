/*
 * Shows a bottom sheet with a title, a content line whose links respond to taps, and cancel and
 * confirm buttons. The constructor inflates the layout. onCreate finds the views, wires both
 * buttons to onClick and applies the texts. onClick runs the matching callback before closing.
 * popupInfo must be assigned before the popup is measured or a button is clicked.
 */
package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.torrirex.encchat.fisecencchatjava.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.Objects;

import popup.listener.OnCancelListener;
import popup.listener.OnConfirmListener;

/**
 * Bottom confirm popup. Callers fill the public fields before showing, and onCreate() copies them into
 * the views once, so later field changes are not shown.
 */
public class ConfirmButtomPopupView extends BottomPopupView implements View.OnClickListener {
    /**
     * Layout to inflate; 0 selects the shared confirm layout.
     */
    public int layoutResId = 0;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelView;
    public TextView confirmView;
    public CharSequence titleText;
    public CharSequence contentText;
    public CharSequence cancelText;
    public CharSequence confirmText;
    public OnCancelListener cancelCallback;
    public OnConfirmListener confirmCallback;
    public boolean hideCancel = false;
    public View dividerView;

    /**
     * layoutResId is stored before addInnerContent because that call inflates getImplLayoutId()
     * into the popup.
     */
    public ConfirmButtomPopupView(Context context, int layoutId) {
        super(context);
        layoutResId = layoutId;
        addInnerContent();
    }

    // 获取自定义布局的title TextView.
    public TextView getTitleTextView() {
        // Looks the view up on each call instead of reading the cached field, so it also works
        // before onCreate, once the constructor has inflated the layout.
        return (TextView) findViewById(R.id.tv_title);
    }

    // 获取自定义布局的cancel按钮 TextView.
    public TextView getCancelTextView() {
        return (TextView) findViewById(R.id.tv_cancel);
    }

    // 获取自定义布局的confirm按钮 TextView.
    public TextView getConfirmTextView() {
        return (TextView) findViewById(R.id.tv_confirm);
    }

    // 获取自定义布局的content TextView.
    public TextView getContentTextView() {
        return (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public int getImplLayoutId() {
        return layoutResId == 0 ? R.layout.layout_common_confirm_popupview : layoutResId;
    }

    @Override
    public int getMaxWidth() {
        // popupInfo must be set before getMaxWidth is called.
        Objects.requireNonNull(popupInfo);
        return super.getMaxWidth();
    }

    @Override
    public void onCreate() {
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        cancelView =  (TextView) findViewById(R.id.tv_cancel);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        // The layout must provide tv_title, tv_content, tv_cancel and tv_confirm.
        // LinkMovementMethod makes ClickableSpans in the content respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        dividerView = findViewById(R.id.xpopup_divider1);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        } else {
            contentView.setVisibility(View.GONE);
        }

        // An empty cancel or confirm text keeps the label from the layout.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmView.setText(confirmText);
        }

        // The divider is optional and is hidden together with the cancel button.
        if(hideCancel) {
            cancelView.setVisibility(View.GONE);
            if(dividerView != null) {
                dividerView.setVisibility(GONE);
            }
        }
    }

    /**
     * Callbacks run before dismiss(). Cancel always calls dismiss(); confirm calls it only when
     * popupInfo.autoDismiss is true.
     */
    @Override
    public void onClick(View v) {
        // Compares against the views captured in onCreate; a click from any other view does
        // nothing.
        if (v == cancelView) {
            if (cancelCallback != null) {
                cancelCallback.onCancel();
            }
            dismiss();

        } else if (v == confirmView) {
            if (confirmCallback != null) {
                confirmCallback.onConfirm();
            }
            // popupInfo must be non-null here, since autoDismiss is read at click time.
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        }
    }
}
