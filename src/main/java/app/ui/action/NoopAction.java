/*
 * Callback that has no effect for any type: invoke only reads static constants and returns null.
 * The five shared instances cover types 0 to 4.
 */
package app.ui.action;

import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import account.ui.LoginFragment;

public final class NoopAction implements ActionItem.ActionCallback {
    public static final NoopAction ZERO = new NoopAction(0);
    public static final NoopAction ONE = new NoopAction(1);
    public static final NoopAction TWO = new NoopAction(2);
    public static final NoopAction THREE = new NoopAction(3);
    public static final NoopAction FOUR = new NoopAction(4);
    public final int type;

    public NoopAction(int type) {
        this.type = type;
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public final Object invoke() {
        int kind = this.type;
        // Every path, type 2 included, ends in returning null.
        if (kind != 2) {
            if (!(kind == 0 || kind == 1 || kind == 3)) {
                int requestCode = ImsChatActivity.REQUEST_CODE;
            }
            return null;
        }
        int defaultFlag = LoginFragment.DEFAULT_FLAG;
        return null;
    }
}
