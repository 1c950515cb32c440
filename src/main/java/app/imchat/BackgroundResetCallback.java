package app.imchat;

import android.view.View;

import com.torrirex.encchat.fisecencchatjava.R;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * When the popup closes, the anchor's background is set back to color_clear. The owner argument
 * is not kept.
 */
public class BackgroundResetCallback extends SimpleCallback {

    @Override
    public void onDismiss(BasePopupView basePopupView) {
        anchor.setBackgroundResource(R.color.color_clear);
    }

    public final View anchor;

    public BackgroundResetCallback(ImConversationFragment owner, View anchor) {
        this.anchor = anchor;
    }
}
