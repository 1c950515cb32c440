/*
 * Presenter base that turns UI requests into ActionListener callbacks. Showing or dismissing
 * loading, messages, dialogs and finish each route through a notify method, and that method drops
 * the call when no listener is set. Extending DisposableBase lets subclasses collect their Rx
 * subscriptions in the same object.
 */
package app.chat;

import android.content.Intent;

import com.torrirex.encchat.ui.common.ActionItem;

public abstract class ActionPresenter extends DisposableBase {

    public interface ActionListener {

        void onCancel();
        void onEnd();
        void startActivity(Intent intent);
        void onIntent(Intent intent);
        void onText(String text);
        void onMedia(String text, String key, ActionItem[] medias, Boolean[] selected);
        void onStatus(String text, String text2, int status);
    }

    /**
     * Set by the constructor and may be null, in which case every notify method does nothing.
     */
    public ActionListener listener;

    public ActionPresenter(ActionListener _listener) {
        listener = _listener;
    }

    public void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void notifyEnd() {
        if (listener != null) {
            listener.onEnd();
        }
    }



    public void notifyText(String txt) {
        // A null text is dropped even when a listener exists, so showLoading(null) shows nothing.
        if (txt==null) return;
        if (listener != null) {
            listener.onText(txt);
        }
    }

    public void notifyMedia(String itemTitle, String folder, ActionItem[] items, Boolean[] checked) {
        // Skipped only when both strings are null. Either one alone reaches onMedia, with items
        // and checked passed through unchecked.
        if (itemTitle == null && folder == null) return;
        if (listener != null) {
            listener.onMedia(itemTitle, folder, items, checked);
        }
    }

    /** The names the presenters call these by: a loading message, its end, a message, a dialog. */
    public void showLoading(String text) {
        notifyText(text);
    }

    public void dismissLoading() {
        notifyCancel();
    }

    public void showMessage(String title, String text, int duration) {
        // The duration reaches onStatus as its status argument.
        notifyStatus(title, text, duration);
    }

    public void showDialog(String title, String text, ActionItem[] actions, Boolean[] finishAfter) {
        notifyMedia(title, text, actions, finishAfter);
    }

    /** Closes the screen the presenter serves. */
    public void finish() {
        notifyEnd();
    }

    public void notifyStatus(String text, String action, int position) {
        // Same rule as notifyMedia: the call is dropped only if both strings are null.
        if (text == null && action == null) return;
        if (listener != null) {
            listener.onStatus(text, action, position);
        }
    }
}
