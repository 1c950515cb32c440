package popup;

import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.torrirex.encchat.fisecencchatjava.R;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;

/**
 * Callback of the SMS chat's message menu: clears the long-pressed row's background once the menu
 * closes. The activity argument is not kept.
 */
public class PopupListener extends SimpleCallback {
    public final View anchor;

    public PopupListener(SmsChatActivity activity, View anchor) {
        this.anchor = anchor;
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
        anchor.setBackgroundResource(R.color.color_clear);
    }
}
