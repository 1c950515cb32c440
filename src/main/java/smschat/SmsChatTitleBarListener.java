package smschat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;

/**
 * The SMS chat screen's title bar: its left button goes back.
 */
public class SmsChatTitleBarListener implements OnTitleBarListener {
    public final SmsChatActivity activity;

    public SmsChatTitleBarListener(SmsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        OnTitleBarListener.super.onLeftClick(titleBar);
        activity.onBackPressed();
    }
}
