/*
 * Popup callback that sets the given view's background to the clear color resource as soon as the
 * popup shows.
 */
package app.sms.ui;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupBackgroundCallback extends SimpleCallback {
    public final View backgroundView;

    public PopupBackgroundCallback(SmsConversationFragment fragment, View view) {
        backgroundView = view;
    }

    @Override
    public void onShow(BasePopupView basePopupView) {
        backgroundView.setBackgroundResource(com.torrirex.encchat.fisecencchatjava.R.color.color_clear);
    }
}
