/*
 * Click listener keyed by an action code, like AccountActionClickListener. Only code 0 does
 * anything, posting the phone-input event to the default EventBus. CHAT_LOG's 1, IMS_CHAT_MENU's 2
 * and any other code return without effect.
 */
package account.ui;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.torrirex.encchat.event.ActivityAccountEvent;

/**
 * 各种按钮点击事件处理
 */
public final class PopupMenuClickListener implements View.OnClickListener {

    public static final PopupMenuClickListener INPUT_PHONE = new PopupMenuClickListener(0x00);
    public static final PopupMenuClickListener CHAT_LOG = new PopupMenuClickListener(0x01);
    public static final PopupMenuClickListener IMS_CHAT_MENU = new PopupMenuClickListener(0x02);

    public final int action;

    public PopupMenuClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {

        switch (action) {
            case 0x00:
                EventBus.getDefault().post(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_INPUT_PHONE));
                break;
            case 0x01:
                break;
            default:
                break;
        }
    }
}
