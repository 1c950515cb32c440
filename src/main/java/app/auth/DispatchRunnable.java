/*
 * Carries one deferred UI action, chosen by kind, so it can be posted to the main thread. Kind 0
 * takes an Activity and a BiometricAuthCallback, queues the callback in ProtectPwdInputActivity's
 * static pendingCallbacks list and opens that screen. Kind 1 takes a BaseFragment and a String and
 * shows or refreshes its loading popup. Any other kind takes a ContactsFragment and an Intent and
 * starts it. target and payload are cast without checks, so a wrong pairing throws
 * ClassCastException when the task runs.
 */
package app.auth;

import android.app.Activity;
import android.content.Intent;

import app.ui.contacts.ContactsFragment;

import com.torrirex.encchat.ui.account.ProtectPwdInputActivity;
import com.torrirex.encchat.ui.common.BaseFragment;
import com.torrirex.encchat.ui.common.LoadingPopupBuilder;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.core.PopupInfo;

import logging.Logger;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    public final Object payload;
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) target;
                BiometricAuthCallback callback = (BiometricAuthCallback) payload;
                Intent intent = new Intent(activity, ProtectPwdInputActivity.class);
                // The static list is created on first use, and each dispatch appends, so repeated
                // fallbacks add one entry each.
                if (ProtectPwdInputActivity.pendingCallbacks == null) {
                    ProtectPwdInputActivity.pendingCallbacks = new ArrayList<>();
                }
                ProtectPwdInputActivity.pendingCallbacks.add(callback);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                showLoading(target, payload);
                break;
            }
            default: {
                openActivity(target, payload);
                break;
            }
        }
    }

    /* 显示或更新加载弹窗 */
    static void showLoading(Object target, Object payload) {
        BaseFragment self = (BaseFragment) target;
        String text = (String) payload;

        Logger.debug("xctag718????? 1 %s", text);
        // An existing popup is replaced with one built from the saved loadingPopupBuilder, so the
        // first builder's config is reused.
        if (self.loadingPopView != null && self.loadingPopView.isShow()) {
            // 直接修改文字
            self.loadingPopView.dismiss();
            BasePopupView newView = self.loadingPopupBuilder.createLoadingView(text);
            newView.show();
            self.loadingPopView = newView;
        } else {
            // First use builds a popup that neither back press nor outside taps can dismiss. The
            // builder is kept in loadingPopupBuilder for later text updates.
            Logger.debug("xctag718????? 2 ");
            LoadingPopupBuilder builder = new LoadingPopupBuilder(self.getContext());
            Boolean no = Boolean.FALSE;
            PopupInfo config = builder.config;
            config.isDismissOnBackPressed = no;
            config.isDismissOnTouchOutside = no;
            config.hasShadowBg = Boolean.TRUE;
            config.borderRadius = 8.0F;
            self.loadingPopupBuilder = builder;
            BasePopupView newView = builder.createLoadingView(text);
            newView.show();
            self.loadingPopView = newView;
            Logger.debug("xctag718????? 3 ");
        }
    }

    /* 启动传入的 Intent */
    static void openActivity(Object target, Object payload) {
        ContactsFragment self = (ContactsFragment) target;
        Intent intent = (Intent) payload;
        self.startActivity(intent);
    }
}
