/*
 * Gives fragments the same title-bar routing and confirm, loading and toast popups as
 * BaseActivity, built with the fragment's context and views. Title-bar clicks go through
 * performActionIfVisible to the overridable onTitleAction, which does nothing by default. Calls
 * from other threads reach the UI through runOnMainThread, which posts to a main-looper handler
 * created on first use. showMessageDeferred and runAfterResume use it to show and close the
 * loading popup in queue order. Most methods read getView() or getContext(), so the fragment must
 * be attached and have its view.
 */
package com.torrirex.encchat.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SizeUtils;
import com.torrirex.encchat.fisecencchatjava.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import popup.listener.OnCancelListener;
import popup.listener.OnConfirmListener;

/**
 * Fragment counterpart of BaseActivity. The EventBus registration and disposables follow the view
 * lifecycle (onCreateView to onDestroyView), not the fragment's.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Created on the first runOnMainThread call from the context's main looper.
     */
    public Handler mainHandler;
    public static final int DEFAULT_FLAGS = 0;

    /** Closes the loading popup of showMessageDeferred once the awaited answer is in. */
    public void runAfterResume() {
        // Posted rather than run inline, so it takes effect after any showMessageDeferred task
        // already queued. A loading popup requested just before this call is shown and then
        // closed, while one requested after it stays up.
        runOnMainThread(() -> {
            if (loadingPopView != null && loadingPopView.isShow()) {
                loadingPopView.dismiss();
            }
        });
    }

    /**
     * 点击事件关联的回调，对ToolBar生效
     *
     * @param action 点击的ToolBar位置
     */
    public void onTitleAction(TitleActionType action) {
        // 所有点击事件的回调
    }

    /**
     * Same visibility gate as in BaseActivity, but it reads the views from getView(), so it must
     * run only while the fragment's view exists.
     */
    public final void performActionIfVisible(TitleActionType action) {
        View leftButton = getView().findViewById(R.id.leftbtn);
        View titleLabel = getView().findViewById(R.id.titlelabel);
        View rightButton = getView().findViewById(R.id.rightbtn);

        if (action == TitleActionType.ACTION_LEFT) {
            if (leftButton != null && leftButton.getVisibility() == View.VISIBLE) {
                onTitleAction(action);
            }
        } else if (action == TitleActionType.ACTION_RIGHT) {
            if (rightButton != null && rightButton.getVisibility() == View.VISIBLE) {
                onTitleAction(action);
            }
        } else if (action == TitleActionType.ACTION_TITLE) {
            if (titleLabel != null && titleLabel.getVisibility() == View.VISIBLE) {
                onTitleAction(action);
            }
        }
    }

    /**
     * Every task is posted, never run inline, even on the main thread. getContext() must be
     * non-null on the first call, when the handler is created.
     */
    public void runOnMainThread(Runnable task) {
        if(mainHandler == null) {
            mainHandler = new Handler(getContext().getMainLooper());
        }
        mainHandler.post(task);
    }

    /**
     * Goes to the default EventBus; this fragment receives its own events only while registered,
     * that is between onCreateView and onDestroyView with isEventBusEnabled true.
     */
    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
    /**
     * 设置Toolbar
     *
     * @return 返回是否设置成功
     */
    public boolean setupToolbar(boolean setPadding, boolean onDarkTheme,
                                boolean hasLeftButton, String title, int iconRight, boolean applyBottomLine) {
        // With setPadding, the activity's system UI flags are rewritten first, and this happens
        // even when the method later returns false.
        if(setPadding) {
            if(onDarkTheme) {
                BaseActivity.applyDarkStatusBar(this.getActivity());
            } else {
                BaseActivity.applyLightStatusBar(this.getActivity());
            }
        }

        View leftButton = getView().findViewById(R.id.leftbtn);
        TextView titleLabel = (TextView) getView().findViewById(R.id.titlelabel);
        View rightButton = getView().findViewById(R.id.rightbtn);
        // Returns false if any title-bar view is missing from the fragment's view.
        if (leftButton == null || titleLabel == null || rightButton == null) {
            return false;
        }
        boolean success = false;
        ImageView leftButtonImpl = (ImageView)getView().findViewById(R.id.leftbtn);
        TextView titleLabelImpl = getView().findViewById(R.id.titlelabel);
        ImageView rightButtonImpl = getView().findViewById(R.id.rightbtn);

        if (leftButtonImpl != null && titleLabelImpl != null && rightButtonImpl != null) {
            success = true;
        }
        if(success) {
            // 左侧返回按钮
            leftButtonImpl.setVisibility(hasLeftButton ? View.VISIBLE: View.GONE);
            // The listener and tint are set only when the button is shown; onDarkTheme picks the
            // light tint and the first text colour.
            if(hasLeftButton) {
                leftButtonImpl.setOnClickListener(v -> {performActionIfVisible(TitleActionType.ACTION_LEFT);});
                if(onDarkTheme) {
                    leftButtonImpl.setImageTintList(this.getContext().getColorStateList(R.color.btn_tint_color_light));
                } else {
                    leftButtonImpl.setImageTintList(this.getContext().getColorStateList(R.color.btn_tint_color_dark));
                }
            }
            if (title != null && title.length() > 0) {
                titleLabelImpl.setText(title);
                titleLabelImpl.setOnClickListener(v -> performActionIfVisible(TitleActionType.ACTION_TITLE));
                titleLabelImpl.setVisibility(View.VISIBLE);
                if(onDarkTheme) {
                    titleLabelImpl.setTextColor(this.getContext().getColor(R.color.textColor1st));
                } else {
                    titleLabelImpl.setTextColor(this.getContext().getColor(R.color.textColor2st));
                }
            } else {
                titleLabelImpl.setVisibility(View.GONE);
            }
            if (iconRight > 0) {
                rightButtonImpl.setImageResource(iconRight);
                rightButtonImpl.setOnClickListener(v -> performActionIfVisible(TitleActionType.ACTION_RIGHT));
                rightButtonImpl.setVisibility(View.VISIBLE);
                if(onDarkTheme) {
                    rightButtonImpl.setImageTintList(this.getContext().getColorStateList(R.color.btn_tint_color_light));
                } else {
                    rightButtonImpl.setImageTintList(this.getContext().getColorStateList(R.color.btn_tint_color_dark));
                }
            } else {
                rightButtonImpl.setVisibility(View.GONE);
            }
        }
        if (success) {
            if(setPadding) {
                // leftbtn's parent must be a ConstraintLayout. All four of its paddings are
                // replaced, the top with 40 dp, because the flags set above let content lay out
                // under the status bar.
                ConstraintLayout layout = (ConstraintLayout) leftButtonImpl.getParent();
                layout.setPadding(0, SizeUtils.dp2px(40.0F), 0, 0);
            }
            // divierline is optional; applyBottomLine chooses between the divider colour and
            // color_clear, so the line keeps its space either way.
            View divierlineView = getView().findViewById(R.id.divierline);
            if(divierlineView != null) {
                if(applyBottomLine) {
                    divierlineView.setBackgroundColor(getContext().getColor(R.color.color_divierline));
                } else {
                    divierlineView.setBackgroundColor(getContext().getColor(R.color.color_clear));
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 子类必须重载它，来指定Event Bus是否对这个Fragment可用。
     * 如果对这个Fragment可用的话，则在onCreateView函数中会预注册它
     *
     * @return 返回是否注册了EventBus
     */
    public abstract boolean isEventBusEnabled();

    /**
     * Returns null, so subclasses must call super.onCreateView and return their own inflated view.
     * A fresh CompositeDisposable is made for each view. Registering the same subscriber again
     * without unregistering makes EventBus throw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // 在子类的onCreateView中需要调用super.onCreateView，以保证EventBus总是可以被触发
        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }
        disposables = new CompositeDisposable();
        return null;
    }

    @Override
    public void onDestroyView()
    {
        // Uses the same isEventBusEnabled check as onCreateView, so the answer must not change
        // between the two calls, or a registration is left behind or an unregistered subscriber is
        // unregistered.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        // Disposes the subscriptions tied to this view; the next onCreateView makes a new
        // composite.
        disposables.dispose();
        super.onDestroyView();
    }

    public LoadingPopupBuilder loadingPopupBuilder;

    /**
     * 显示底部的确认操作对话框，提读确认按钮，cancel按钮
     * @param title label
     * @param msg   显示的提示信息
     * @param confirmItem      确认动作
     * @param cancelItem       取消动作
     */
    public void showConfirmBottomPopup(String title, String msg, ActionItem confirmItem, ActionItem cancelItem) {

        // Both items must be non-null; a null item fails here, before any popup is built.
        String confirmText = confirmItem.text;
        String cancelText = cancelItem.text;

        Context context = this.getContext();
        PopupInfo xpopupConfig = new PopupInfo();
        xpopupConfig.hasShadowBg = true;
        xpopupConfig.borderRadius = 8;
        xpopupConfig.popupPosition = PopupPosition.Bottom;

        OnConfirmListener confirmCallback = () -> {
            if (confirmItem.callback != null) {
                confirmItem.callback.invoke();
            }
        };
        OnCancelListener cancelCallback = () -> {
            if (cancelItem.callback != null) {
                cancelItem.callback.invoke();
            }
        };
        // Built with getContext(), so the fragment must be attached; the popup is not stored in
        // dialogPopView.
        ConfirmButtomPopupView confirmPopupView = new ConfirmButtomPopupView(context, R.layout.layout_common_confirm_popupview);
        confirmPopupView.titleText = title;
        confirmPopupView.contentText = msg;
        confirmPopupView.cancelText = cancelText;
        confirmPopupView.confirmText = confirmText;
        confirmPopupView.cancelCallback = cancelCallback;
        confirmPopupView.confirmCallback = confirmCallback;
        confirmPopupView.hideCancel = false;
        confirmPopupView.popupInfo = xpopupConfig;

        confirmPopupView.show();
    }

    public void showConfirmPopup(String title, String msg, ActionItem confirmItem, ActionItem cancelItem) {
        // A previous dialog that is still shown is dismissed first.
        if(dialogPopView != null && dialogPopView.isShow()) {
            dialogPopView.dismiss();
        }
        String confirmText = confirmItem == null ? this.getContext().getString(R.string.confirm):confirmItem.text;
        String cancelText = cancelItem == null ? this.getContext().getString(R.string.cancel):cancelItem.text;
        // Posts the dismissal of any shown loading popup; it happens after this method returns,
        // when the main thread runs the task.
        runAfterResume();
        Context context = this.getContext();
        PopupInfo xpopupConfig = new PopupInfo();
        xpopupConfig.hasShadowBg = true;
        xpopupConfig.borderRadius = 8;
        // Null-safe callbacks, since either item may be null here; a null cancelItem also hides
        // the cancel button.
        OnConfirmListener confirmTask = () -> {
            if (confirmItem != null && confirmItem.callback != null) {
                confirmItem.callback.invoke();
            }
        };
        OnCancelListener cancelTask = () -> {
            if (cancelItem != null && cancelItem.callback != null) {
                cancelItem.callback.invoke();
            }
        };

        boolean isCancelDisabled = cancelItem == null;
        ConfirmPopupView confirmPopupView = new ConfirmPopupView(context, R.layout.layout_common_confirm_popupview);
        confirmPopupView.title = title;
        confirmPopupView.content = msg;
        confirmPopupView.hint = null;
        confirmPopupView.cancelText = cancelText;
        confirmPopupView.confirmText = confirmText;
        confirmPopupView.cancelListener = cancelTask;
        confirmPopupView.confirmListener = confirmTask;
        confirmPopupView.isHideCancel = isCancelDisabled;
        confirmPopupView.popupInfo = xpopupConfig;

        confirmPopupView.show();
        dialogPopView = confirmPopupView;
    }
    public BasePopupView loadingPopView;
    public BasePopupView dialogPopView;

    /**
     * Shows a loading popup titled msg. All of the work is posted to the main thread. If the
     * fragment is detached by the time the task runs, nothing is shown; otherwise any shown
     * loading popup is replaced.
     */
    public void showMessageDeferred(String msg) {
        runOnMainThread(() -> {
            Context context = getContext();
            if (context == null) {
                return;
            }
            if (loadingPopView != null && loadingPopView.isShow()) {
                loadingPopView.dismiss();
            }
            PopupInfo xpopupConfig = new PopupInfo();
            xpopupConfig.hasShadowBg = true;
            xpopupConfig.borderRadius = 8;
            LoadingPopupView loadingPopup = new LoadingPopupView(context, 0);
            loadingPopup.title = msg;
            loadingPopup.popupInfo = xpopupConfig;
            loadingPopup.show();
            loadingPopView = loadingPopup;
        });
    }

    /**
     * 显示Toast
     *
     * @param msg 等待的提示消息
     */
    public void showToast(String title, String msg, int duration) {
        // Same as BaseActivity.showMessage, but built on the fragment's context, which must be
        // non-null.
        BasePopupView toastPopup = new BasePopupView(this.getContext()){
            @Override
            public int getInnerLayoutId() {
                return R.layout.layout_custom_toast;
            }
        };
        // 设置内容
        TextView titleLabel = toastPopup.findViewById(R.id.titlelabel);
        TextView contentLabel = toastPopup.findViewById(R.id.contentlabel);
        if(title == null) {
            titleLabel.setVisibility(View.GONE);
        } else {
            titleLabel.setVisibility(View.VISIBLE);
            titleLabel.setText(title);
        }
        contentLabel.setText(msg);

        PopupInfo xpopupConfig = new PopupInfo();
        xpopupConfig.hasShadowBg = false;
        xpopupConfig.borderRadius = 8;
        toastPopup.popupInfo = xpopupConfig;
        toastPopup.show();

        // 主动隐藏一次
        long dismissDelay = duration < 0? 0: duration;
        // Negative durations become 0 ms; 2000, for example, keeps the toast up for two seconds.
        toastPopup.handler.postDelayed(toastPopup::dismiss, dismissDelay);
    }

    /**
     * Created in onCreateView and disposed in onDestroyView; null until the first view is created.
     */
    public CompositeDisposable disposables;
}
