/*
 * Supplies the shared behaviour of the app's screens: title-bar setup and click routing,
 * system-bar styling and inset padding, and helpers that show confirm dialogs, a loading popup and
 * a timed toast. Every title-bar click goes through performActionIfVisible. That method forwards
 * to the overridable handleTitleAction only while the tapped view is visible. loadingPopView and
 * dialogPopView remember the last loading popup and centre dialog, so a new one first dismisses a
 * predecessor that is still shown. onCreate must run before disposables is used, and onDestroy
 * undoes the EventBus registration and disposes every subscription added.
 */
package com.torrirex.encchat.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.util.Function;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.torrirex.encchat.fisecencchatjava.R;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import app.chat3.ClickDispatcher;
import app.ims.request.ChatUiTask;
import popup.listener.OnCancelListener;
import popup.listener.OnConfirmListener;
import popup.listener.PopupLifecycleListener;

import java.util.List;

import logging.Logger;

/**
 * Base screen with shared title-bar wiring, status-bar and inset handling, and popup helpers. It
 * also ties an EventBus registration and a CompositeDisposable to the activity lifecycle.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Last loading popup from showLoadingPopup; the next call dismisses it if still shown, then
     * replaces it.
     */
    public BasePopupView loadingPopView;
    /**
     * Last dialog from showConfirmDialog; popups from showConfirmBottomPopup and showMessage are
     * not stored here, so they are never dismissed through it.
     */
    public BasePopupView dialogPopView;

    /**
     * When true, onCreate registers this activity on EventBus and onDestroy unregisters it. The
     * answer should not change during the activity's life.
     */
    public abstract boolean isEventBusEnabled();

    /**
     * Set only in onCreate. onDestroy combines it with its own map lookup to decide whether to
     * unregister.
     */
    public boolean registeredToEventBus = false;
    /**
     * Replaces every system UI flag on the decor view with three: dark status-bar icons, layout
     * under the status bar, and dark navigation-bar icons. Any earlier flag, such as
     * LAYOUT_STABLE, is cleared because setSystemUiVisibility overwrites rather than adds.
     */
    public static void applyLightStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(flag);
    }

    /**
     * Like applyLightStatusBar but without LIGHT_STATUS_BAR, so the status-bar icons are drawn
     * light while the navigation bar keeps dark icons.
     */
    public static void applyDarkStatusBar(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(flag);
    }

    /**
     * Lets the layout extend under a transparent status bar while keeping the stable insets. Views
     * at the top need their own padding, for example from applyStatusBarPadding, or they sit under
     * the bar.
     */
    public void setTransparentStatusBar() {
        // 获取当前窗口的装饰视图（DecorView）
        View decorView = getWindow().getDecorView();

        // 设置系统 UI 可见性标志
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(flags);

        // 设置状态栏颜色为透明
        getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // getSupportActionBar returns null when the theme has no action bar, hence the check
        // before hiding.
        ActionBar actionbar = this.getSupportActionBar();
        if(actionbar != null) {
            actionbar.hide();
        }
    }

    public static final int DEFAULT_FLAGS = 0;


    /**
     * Routes a title-bar click to handleTitleAction only if the view for that action exists and is
     * VISIBLE. A click on a GONE or INVISIBLE view, or any action other than the three checked, is
     * dropped. The views are looked up on each call, so visibility changes made after setup are
     * respected.
     */
    public final void performActionIfVisible(TitleActionType action) {
        View leftButton = findViewById(R.id.leftbtn);
        View titleLabel = findViewById(R.id.titlelabel);
        View rightButton = findViewById(R.id.rightbtn);

        if (action == TitleActionType.ACTION_LEFT) {
            if (leftButton != null && leftButton.getVisibility() == View.VISIBLE) {
                handleTitleAction(action);
            }
        } else if (action == TitleActionType.ACTION_RIGHT) {
            if (rightButton != null && rightButton.getVisibility() == View.VISIBLE) {
                handleTitleAction(action);
            }
        } else if (action == TitleActionType.ACTION_TITLE) {
            if (titleLabel != null && titleLabel.getVisibility() == View.VISIBLE) {
                handleTitleAction(action);
            }
        }
    }

    /**
     * Masks uiMode down to its night bits before comparing, since uiMode also carries the UI type.
     * A night-mode configuration yields UI_MODE_NIGHT_YES after masking and returns true;
     * UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED returns false.
     */
    public boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Default handling: the left button finishes the activity and the other actions do nothing. A
     * subclass that overrides this for the title or right button loses the finish-on-left
     * behaviour unless it calls super.
     */
    public void handleTitleAction(TitleActionType action) {
        // 所有点击事件的回调
        if (action == TitleActionType.ACTION_LEFT) {
            this.finish();
        }
    }

    /**
     * Keeps the bottom padding of the content view equal to the keyboard height, or to the
     * navigation-bar height when no keyboard is shown, and passes that value to block, which may
     * be null; block's return value is ignored. The listener goes on rootView, but the padding
     * always goes to android.R.id.content. Example: a 900 px keyboard gives padding 900; once it
     * closes over a 126 px navigation bar the padding becomes 126.
     */
    public void bindKeyboardHeightListener(View rootView, Function<Integer, Integer> block) {
        // A one-element array lets the anonymous callbacks update a value captured from this
        // scope, which must be effectively final.
        int[] keyboardHeight = new int[]{0};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // 使用WindowInsetsAnimation实现沉浸式布局
            WindowInsetsAnimation.Callback callback = new WindowInsetsAnimation.Callback(WindowInsetsAnimation.Callback.DISPATCH_MODE_STOP) {
                @Override
                public WindowInsets onProgress(WindowInsets insets, List<WindowInsetsAnimation> runningAnimations) {
                    // 获取软键盘/导航栏的Bounds范围
                    keyboardHeight[0] = insets.getInsets(WindowInsets.Type.ime()).bottom;
                    if (keyboardHeight[0] == 0) {
                        keyboardHeight[0] = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                    }
                    // 设置内容区域的底部padding
                    BaseActivity.this.findViewById(android.R.id.content).setPadding(0, 0, 0, keyboardHeight[0]);
                    Function<Integer, Integer> runnable = block; // 直接获取block
                    if (runnable != null) {
                        runnable.apply(keyboardHeight[0]);
                    }
                    // Returns the insets unchanged so other consumers still see them.
                    return insets;
                }
            };
            rootView.setWindowInsetsAnimationCallback(callback);
        } else {
            // 小于Android 11用OnApplyWindowInsets监听区域高度，旧版本用户连setWindowInsetsAnimationCallback都没有
            OnApplyWindowInsetsListener insertListener = new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
                    keyboardHeight[0] = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
                    if (keyboardHeight[0] == 0) {
                        keyboardHeight[0] = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                    }
                    BaseActivity.this.findViewById(android.R.id.content).setPadding(0, 0, 0, keyboardHeight[0]);

                    Function<Integer, Integer> runnable = block; // 直接获取block
                    if (runnable != null) {
                        runnable.apply(keyboardHeight[0]);
                    }
                    return insets;
                }
            };
            // Runs whenever insets are applied to rootView, so the padding jumps to the final
            // height instead of animating; it replaces any earlier insets listener set on
            // rootView.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, insertListener);
        }
    }

    /**
     * 设置Toolbar，使用应用自规定的布局文件
     *
     * @return 返回是否设置成功
     */
    public boolean setupTitleBar(boolean darkMode, boolean visibleLeft, String title, int iconRight) {
        // Passes bgColor 0, which leaves the title-bar background untouched.
        return setupTitleBarWithBgColor(darkMode, visibleLeft, title, iconRight, 0);
    }

    /**
     * Configures the three title-bar views of the current layout and wires their clicks through
     * performActionIfVisible. If any of leftbtn, titlelabel or rightbtn is missing, it returns
     * false and changes nothing. darkMode picks the light tint and first text colour. A null or
     * empty title hides the label, and an iconRight of 0 or less hides the right button. bgColor
     * is a colour resource id, applied only when above 0.
     */
    public boolean setupTitleBarWithBgColor(boolean darkMode, boolean visibleLeft, String title, int iconRight, int bgColor) {
        ImageView leftButton = findViewById(R.id.leftbtn);
        TextView titleLabel = findViewById(R.id.titlelabel);
        ImageView rightButton = findViewById(R.id.rightbtn);
        if (leftButton == null || titleLabel == null || rightButton == null) {
            return false;
        }
        // 左侧返回按钮
        leftButton.setVisibility(visibleLeft ? View.VISIBLE : View.GONE);
        // Listener and tint are set only when the button is shown; a hidden button keeps any
        // listener it had, which performActionIfVisible then ignores.
        if (visibleLeft) {
            leftButton.setOnClickListener(v -> performActionIfVisible(TitleActionType.ACTION_LEFT));
            if(darkMode) {
                leftButton.setImageTintList(getColorStateList(R.color.btn_tint_color_light));
            } else {
                leftButton.setImageTintList(getColorStateList(R.color.btn_tint_color_dark));
            }
        }
        if (title != null && title.length() > 0) {
            titleLabel.setText(title);
            titleLabel.setOnClickListener(v -> performActionIfVisible(TitleActionType.ACTION_TITLE));
            titleLabel.setVisibility(View.VISIBLE);
            if(darkMode) {
                titleLabel.setTextColor(getColor(R.color.textColor1st));
            } else {
                titleLabel.setTextColor(getColor(R.color.textColor2st));
            }
        } else {
            titleLabel.setVisibility(View.GONE);
        }
        if (iconRight > 0) {
            rightButton.setImageResource(iconRight);
            rightButton.setOnClickListener(v -> performActionIfVisible(TitleActionType.ACTION_RIGHT));
            rightButton.setVisibility(View.VISIBLE);
            if(darkMode) {
                rightButton.setImageTintList(getColorStateList(R.color.btn_tint_color_light));
            } else {
                rightButton.setImageTintList(getColorStateList(R.color.btn_tint_color_dark));
            }
        } else {
            rightButton.setVisibility(View.GONE);
        }
        // titlebar_bg must exist in the layout whenever a bgColor above 0 is passed.
        if(bgColor > 0) {
            findViewById(R.id.titlebar_bg).setBackgroundColor(getColor(bgColor));
        }
        return true;
    }

    /** Height of the status bar in pixels; 0 when the system names no such dimension. */
    public int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /** Pads the top of view by the status bar height, so that its content starts below the bar. */
    public void applyStatusBarPadding(View view, int statusBarHeight) {
        // Sets rather than adds to the top padding: with a top padding of 16 px and
        // statusBarHeight 72, the result is 72, not 88. Left, right and bottom padding are kept.
        view.setPadding(view.getPaddingLeft(), statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Makes the window edge-to-edge with a transparent status bar, pads the content for the
     * navigation bar and pushes the title bar below the status bar. When darkIcon is true the
     * status bar is not marked light, so the system draws light icons, and the TitleBar tint is
     * white. When darkIcon is false the icons are dark and the tint is black.
     */
    public void setStatusBarStyle(View rootView, boolean darkIcon) {
        Window window = getWindow();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, rootView);
        controller.setAppearanceLightStatusBars(!darkIcon);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        // 全面屏适配
        Window w = getWindow();
        // On every API level the decor stops fitting system windows, so content draws behind the
        // system bars; the padding and margin set below move the controls back into the visible
        // area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(w, false);
        } else {
            WindowCompat.setDecorFitsSystemWindows(w, false);
        }
        View contentView = findViewById(android.R.id.content);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(this);
        // A device with a permanent menu key is taken to have no on-screen navigation bar.
        boolean hasNavigationBar = !viewConfiguration.hasPermanentMenuKey();
        int identifier = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // Example: a navigation_bar_height of 126 px on a device without a menu key gives bottom
        // padding 126; with a menu key, or without that dimension, the padding is 0.
        int navBarHeight = identifier > 0 && hasNavigationBar ? getResources().getDimensionPixelSize(identifier) : 0;
        contentView.setPadding(0, 0, 0, navBarHeight); // 防止最底部遮挡到控件
        // 适配状态栏
        View titlebar = findViewById(R.id.titlebar);
        if(titlebar != null) {
            // The title bar's parent must give it margin layout params, and the view must be a
            // TitleBar for the later cast. Its top margin is replaced by the status-bar height.
            ViewGroup.MarginLayoutParams titlebarLayoutParams = (ViewGroup.MarginLayoutParams) findViewById(R.id.titlebar).getLayoutParams();
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            titlebarLayoutParams.topMargin = getResources().getDimensionPixelSize(resourceId); //设置TopMargin值为状态栏高度
            findViewById(R.id.titlebar).setLayoutParams(titlebarLayoutParams);
            TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
            int tintColor;
            if (darkIcon) {
                Logger.log("xctag720>>> 设置titleBarColor: white ");
                tintColor = Color.WHITE;
            } else {
                Logger.log("xctag720>>> 设置titleBarColor: black ");
                tintColor = Color.BLACK;
            }
            Logger.log("xctag720>>> 设置titleBarColor: %d ", tintColor);

            // The same tint goes to both side icons, the title icon and the title text.
            titleBar.setLeftIconTint(tintColor);
            titleBar.setRightIconTint(tintColor);
            titleBar.setTitleIconTint(tintColor);
            titleBar.setTitleColor(tintColor);
        }
    }


    /**
     * 显示底部的确认操作对话框，提读确认按钮，cancel按钮
     *
     * @param title       label
     * @param msg         显示的提示信息
     * @param confirmItem 确认动作
     * @param cancelItem  取消动作
     */
    public void showConfirmBottomPopup(String title, String msg, ActionItem confirmItem, ActionItem cancelItem) {

        // Both items must be non-null, since their text is read directly. Unlike
        // showConfirmDialog, there is no default text and the cancel button is always shown.
        String confirmText = confirmItem.text;
        String cancelText = cancelItem.text;

        PopupInfo xpopupConfig = new PopupInfo();
        xpopupConfig.hasShadowBg = true;
        xpopupConfig.borderRadius = 8;
        xpopupConfig.popupPosition = PopupPosition.Bottom;

        // The item's action runs inside the popup's click handler, before it decides whether to
        // call dismiss().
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
        // The popup is not stored in dialogPopView, so a later showConfirmDialog will not dismiss
        // it. Cancel always closes it; confirm closes it only when autoDismiss is true, and this
        // method leaves autoDismiss at its PopupInfo default.
        ConfirmButtomPopupView confirmPopupView = new ConfirmButtomPopupView(this, R.layout.layout_common_confirm_popupview);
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

    /**
     * Shows a centre dialog without a key, one that closes on back press and outside touch;
     * returns null while an exclusive popup is active.
     */
    public BasePopupView showConfirmPopup(String title, String msg, ActionItem confirmItem, ActionItem cancelItem) {
        return showConfirmDialog(title, msg, confirmItem, cancelItem, null, true);
    }

    public final BasePopupView showConfirmDialog(String title, String msg, ActionItem confirmItem, ActionItem cancelItem, String key, boolean suspended) {
        // A null key marks an ordinary dialog, which is refused while hasExclusivePopup is true;
        // passing any key bypasses this guard.
        if(key == null && hasExclusivePopup) {
            Logger.log("xctag731>>> 有独占弹窗，不能再覆盖独占的弹窗 ");
            return null;
        }
        // Only one dialog at a time: a previous one that is still shown is dismissed before the
        // new one replaces it in dialogPopView.
        if(dialogPopView != null && dialogPopView.isShow()) {
            Logger.log("xctag831>> dismiss dialogPopView ");
            dialogPopView.dismiss();
        }

        // A null item falls back to the shared confirm or cancel string; a null cancelItem also
        // hides the cancel button.
        String confirmText = confirmItem == null ? getString(R.string.confirm):confirmItem.text;
        String cancelText = cancelItem == null ? getString(R.string.cancel):cancelItem.text;

        PopupInfo xpopupConfig = new PopupInfo();
        // When suspended is false the dialog is modal: neither back press nor a touch outside
        // closes it, so only the buttons can.
        if(!suspended) {
            xpopupConfig.isDismissOnBackPressed = Boolean.FALSE;
            xpopupConfig.isDismissOnTouchOutside = Boolean.FALSE;
        }
        xpopupConfig.hasShadowBg = true;
        xpopupConfig.borderRadius = 8;
        xpopupConfig.autoDismiss = false;
        // Only onDismiss does anything, and it only writes a log line; onBackPressed returns
        // false, so the back key is not intercepted here.
        xpopupConfig.xPopupCallback = new PopupLifecycleListener(){
            @Override
            public void onDismiss(BasePopupView popupView) {
                Logger.log("xctag1012>>> dialog ondismiss了！ ");
            }

            @Override
            public void onCreate(BasePopupView popupView) {

            }

            @Override
            public boolean onBackPressed(BasePopupView popupView) {
                return false;
            }

            @Override
            public void onShow(BasePopupView popupView) {

            }

            @Override
            public void onScroll(BasePopupView popupView, int position, float positionOffset, boolean positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(BasePopupView popupView, int position) {

            }

            @Override
            public void onHide(BasePopupView popupView) {

            }

            @Override
            public void onDismissStart(BasePopupView popupView) {

            }

            @Override
            public void onDismissEnd(BasePopupView popupView) {

            }
        };
        // The popup does not close itself (autoDismiss false): confirm runs the item's action and
        // then closes it, cancel closes it when its action asks to (or has none).
        OnConfirmListener confirmTask = new ChatUiTask(this, confirmItem, 3);
        OnCancelListener cancelTask = new ClickDispatcher(this, cancelItem, 3);

        boolean isCancelDisabled = cancelItem == null;
        ConfirmPopupView confirmPopupView = new ConfirmPopupView(this, R.layout.layout_common_confirm_popupview);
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
        // Recorded after show so the next call can find and dismiss it.
        dialogPopView = confirmPopupView;
        return confirmPopupView;
    }
    /**
     * 显示加载等待条
     *
     * @param msg 等待条的提示消息
     */
    public void showLoadingPopup(String msg) {

        // A still-shown earlier loading popup is dismissed, so at most one popup started here is
        // visible.
        if(loadingPopView != null && loadingPopView.isShow()) {
            loadingPopView.dismiss();
        }

        PopupInfo pupopConfig = new PopupInfo();
        pupopConfig.hasShadowBg = true;
        pupopConfig.borderRadius = 8;

        LoadingPopupView loadingPopup = new LoadingPopupView(this, 0);
        loadingPopup.title = msg;
        if (loadingPopup.tv_title != null) {
            // When the title view already exists, setup is posted to run after the current
            // main-thread work rather than called inline.
            loadingPopup.post(loadingPopup::setup);
        }
        loadingPopup.popupInfo = pupopConfig;
        loadingPopup.show();
        loadingPopView = loadingPopup;
    }

    /**
     * 显示Toast
     *
     * @param msg 等待的提示消息
     */
    public void showMessage(String title, String msg, int duration) {
        // Anonymous popup whose inner layout is layout_custom_toast; that layout must hold
        // titlelabel and contentlabel, which are read right after construction.
        BasePopupView toastPopup = new BasePopupView(this){
            @Override
            public int getInnerLayoutId() {
                return R.layout.layout_custom_toast;
            }
        };
        // 设置内容
        TextView titleLabel = toastPopup.findViewById(R.id.titlelabel);
        TextView contentLabel = toastPopup.findViewById(R.id.contentlabel);
        // A null title hides the title line; an empty string still shows it, blank.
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
        long dismissDelay = duration < 0 ? 0:duration;
        // duration is in milliseconds, and a negative value becomes 0, so the toast closes as soon
        // as the queued task runs. For example, -500 gives 0 and 3000 keeps it for three seconds.
        toastPopup.handler.postDelayed(toastPopup::dismiss, dismissDelay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // disposables exists only after this runs, so subclasses must call super.onCreate before
        // adding subscriptions.
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        if(isEventBusEnabled()) {
            registeredToEventBus = true;
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy()
    {
        // Unregisters when the bus map already holds this activity or onCreate registered it, so a
        // registration made elsewhere is also undone. The map is read under the bus instance's
        // lock.
        EventBus eventBus = EventBus.getDefault();
        boolean isRegistered;
        synchronized (eventBus) {
            isRegistered = eventBus.isRegistered(this);
        }
        if(isRegistered || registeredToEventBus) {
            EventBus.getDefault().unregister(this);
        }
        // Disposes every subscription added during the activity's life; anything added to the
        // composite afterwards is disposed at once.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Created in onCreate; holds the subscriptions cancelled in onDestroy.
     */
    public CompositeDisposable disposables;
    /**
     * When true, showConfirmDialog refuses keyless dialogs. It is boxed and unboxed on read, so it
     * must not be set to null.
     */
    public Boolean hasExclusivePopup = false;
}
