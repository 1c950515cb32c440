/*
 * Wraps an InputContentInfo supplied by an input method inside a ContentCommitRequest. The
 * wrapper's Object argument must be an InputContentInfo, or the cast throws ClassCastException.
 * ListenerDispatcher reads the wrapped info back to request permission and to get its URIs and
 * description.
 */
package app.input;

import android.view.inputmethod.InputContentInfo;

public final class ContentCommitRequest {
    public final ContentInfoProvider wrapper;

    public interface ContentInfoProvider {
    }

    public ContentCommitRequest(ContentInfoProvider provider) {
        this.wrapper = provider;
    }

    public static final class InputContentInfoWrapper implements ContentInfoProvider {
        public final InputContentInfo contentInfo;

        public InputContentInfoWrapper(Object object) {
            this.contentInfo = (InputContentInfo) object;
        }

        public Object getContentInfo() {
            return contentInfo;
        }

        public void requestPermission() {
            contentInfo.requestPermission();
        }
    }
}
