package app.imchat;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.lxj.xpopup.core.BasePopupView;

import rf.PopupCallback;

/**
 * When the popup is created, the anchor's background is set to color_clear. The owner argument is
 * not kept.
 */
public class BackgroundResetCallback extends PopupCallback {

    @Override
    public void onCreated(BasePopupView basePopupView) {
        anchor.setBackgroundResource(R.color.color_clear);
    }

    public final View anchor;

    public BackgroundResetCallback(ImConversationFragment owner, View anchor) {
        this.anchor = anchor;
    }
}
