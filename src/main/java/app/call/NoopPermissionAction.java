package app.call;

import com.blankj.utilcode.util.b;
import com.torrirex.encchat.rtc.NewDialerActivity;
import com.torrirex.encchat.ui.common.ActionItem;

/**
 * Gives b.h a callback whose two methods do nothing, so neither outcome has an effect here. The
 * activity argument is not kept.
 */
public class NoopPermissionAction implements ActionItem.ActionCallback {
    public NoopPermissionAction(NewDialerActivity activity) {
    }

    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public Object invoke() {
        b.h(new b.c() {
            @Override // com.blankj.utilcode.util.b.c
            public void a() {
            }

            @Override // com.blankj.utilcode.util.b.c
            public void b() {
            }
        });
        // Always returns null.
        return null;
    }
}
