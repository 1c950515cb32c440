/*
 * Action callback that does nothing and returns null; the activity passed in is not kept.
 */
package app.call;

import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.ui.common.ActionItem;

public class NoopAction implements ActionItem.ActionCallback {
    public NoopAction(NewDialerActivity activity) {
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public Object invoke() {
        return null;
    }
}
