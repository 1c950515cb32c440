package app.ui.action;

import com.torrirex.encchat.ui.common.ActionItem;
import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;

import app.sms.ui.SmsConversationFragment;
import app.imchat.ImConversationFragment;

/**
 * Shared instances for types 0 to 5. invoke returns null for every type.
 */
public final class SmsChatAction implements ActionItem.ActionCallback {
    public static final SmsChatAction FOUR = new SmsChatAction(4);
    public static final SmsChatAction ONE = new SmsChatAction(1);
    public static final SmsChatAction ZERO = new SmsChatAction(0);
    public static final SmsChatAction TWO = new SmsChatAction(2);
    public static final SmsChatAction THREE = new SmsChatAction(3);
    public static final SmsChatAction FIVE = new SmsChatAction(5);
    public final int type;

    public SmsChatAction(int type) {
        this.type = type;
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public final Object invoke() {
        // Each branch only reads a static field. Type 4 reads the permission list; 2, 3 and any
        // value other than 0 or 1 read a request code.
        int kind = this.type;
        if (kind != 4) {
            if (kind == 2) {
                int requestCode = ImConversationFragment.REQUEST_CODE;
            } else if (kind == 3) {
                int requestCode = ImsChatActivity.REQUEST_CODE;
            } else if (kind != 0 && kind != 1) {
                int requestCode = SmsChatActivity.REQUEST_CODE;
            }
            return null;
        }
        String[] permissions = SmsConversationFragment.REQUIRED_PERMISSIONS;
        return null;
    }
}
