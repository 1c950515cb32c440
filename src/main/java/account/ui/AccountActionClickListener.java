/*
 * Maps each button on the account page to one app-wide event. A fixed action code chosen at
 * construction decides which event is posted to the default EventBus on click. The three shared
 * instances cover the usual buttons, and the public constructor accepts any other code.
 */
package account.ui;

import org.greenrobot.eventbus.EventBus;

import android.view.View;

import com.torrirex.encchat.event.AccountStateChangedEvent;
import com.torrirex.encchat.event.ActivityAccountEvent;
import com.torrirex.encchat.event.BannerAddEvent;

/**
 * 账户页面的各种按钮点击事件处理
 */
public final class AccountActionClickListener implements View.OnClickListener {

    public static final AccountActionClickListener INPUT_PHONE = new AccountActionClickListener(0x00);
    public static final AccountActionClickListener ADD_FRIEND = new AccountActionClickListener(0x01);
    public static final AccountActionClickListener LOGOUT = new AccountActionClickListener(0x02);

    public final int action;

    public AccountActionClickListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {

        // Code 0 goes to phone input and code 1 to adding a friend. Every other code, including
        // LOGOUT's 2, falls to the default and posts the unlogged-in state.
        switch (action) {
            case 0x00:
                EventBus.getDefault().post(new ActivityAccountEvent(ActivityAccountEvent.Event.EVENT_TO_INPUT_PHONE));
                break;
            case 0x01:
                EventBus.getDefault().post(new BannerAddEvent().setAction(BannerAddEvent.ACTION_ADD_FRIEND));
                break;
            default:
                EventBus.getDefault().post(new AccountStateChangedEvent()
                        .setState(AccountStateChangedEvent.AccountStateChangedEnum.STATE_UNLOGIN));
                break;
        }
    }
}
