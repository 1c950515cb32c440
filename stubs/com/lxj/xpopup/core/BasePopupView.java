package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup (not served): a popup is a full-window layer added on top of the activity's
 * decor view. The layer dims the screen (hasShadowBg), closes on a touch outside the content
 * (isDismissOnTouchOutside) and on the back key (isDismissOnBackPressed). Subclasses give the
 * content layout and fill it in onCreate, which runs once, on the first show.
 */
public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private boolean created;
    private boolean showing;

    public BasePopupView(Context context) {
        super(context);
        int innerLayoutId = getInnerLayoutId();
        if (innerLayoutId != 0) {
            View content = LayoutInflater.from(context).inflate(innerLayoutId, this, false);
            addView(content, new LayoutParams(content.getLayoutParams().width, content.getLayoutParams().height, Gravity.CENTER));
        }
    }

    /** Layout inflated into this view when it is constructed; 0 for none. */
    public int getInnerLayoutId() {
        return 0;
    }

    /** Layout of the content that addInnerContent places; 0 for none. */
    public int getImplLayoutId() {
        return 0;
    }

    /** Largest width of the content in px; 0 for no limit. */
    public int getMaxWidth() {
        return 0;
    }

    /** Where the content sits on the screen. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    /** Inflates getImplLayoutId as the content, once. */
    public void addInnerContent() {
        if (getPopupContentView() == null && getImplLayoutId() != 0) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            int width = content.getLayoutParams().width;
            if (popupInfo != null && getMaxWidth() > 0 && (width < 0 || width > getMaxWidth())) {
                width = getMaxWidth();
            }
            addView(content, new LayoutParams(width, content.getLayoutParams().height, getContentGravity()));
        }
    }

    public View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Runs once, before the first show, after the content is in place. */
    public void onCreate() {
    }

    /** Places the content before it shows; attached popups move it next to their anchor. */
    protected void placeContent() {
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        Activity activity = findActivity(getContext());
        if (showing || activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!created) {
            created = true;
            addInnerContent();
            View content = getPopupContentView();
            if (content != null) {
                content.setClickable(true);
            }
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreate(this);
            }
        }
        setBackgroundColor(Boolean.TRUE.equals(popupInfo.hasShadowBg) ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
        setOnClickListener(v -> {
            if (Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
                dismiss();
            }
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
            boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this);
            if (!handled && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        });
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        placeContent();
        showing = true;
        if (Boolean.TRUE.equals(popupInfo.isRequestFocus)) {
            requestFocus();
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismissStart(this);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
            popupInfo.xPopupCallback.onDismissEnd(this);
        }
    }

    /** Runs after the popup left the screen. */
    protected void onDismiss() {
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
