/*
 * Dialog button listener that dismisses the dialog, then passes a fresh empty Message to the
 * callback if one was given. The ringer argument is accepted but not kept.
 */
package widget;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final Handler.Callback callback;

    public DismissClickListener(CallRinger ringer, Handler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        if (this.callback == null) {
            return;
        }
        // Message.obtain returns a Message with no what or payload set, so the callback receives
        // only the signal.
        this.callback.handleMessage(Message.obtain());
    }
}
