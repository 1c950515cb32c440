/*
 * Intercepts commitContent on a wrapped InputConnection. The content is first offered to the
 * listener, which must be a ListenerDispatcher or the cast throws ClassCastException. The call is
 * forwarded to the wrapped connection only when the listener returns false. The mutable flag is
 * passed unchanged to InputConnectionWrapper.
 */
package app.input;

import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public class ContentInputConnection extends InputConnectionWrapper {
    public final ItemListener listener;

    public ContentInputConnection(InputConnection inputConnection, boolean mutable, ItemListener itemListener) {
        super(inputConnection, mutable);
        this.listener = itemListener;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle bundle) {
        ItemListener listener = this.listener;
        ContentCommitRequest request = inputContentInfo == null ? null : new ContentCommitRequest(new ContentCommitRequest.InputContentInfoWrapper(inputContentInfo));
        if (((ListenerDispatcher) listener).performCommit(request, flags, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, bundle);
    }
}
