package app.ims.chat;

import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;


/**
 * After the selected messages of the chat screen were deleted, the screen leaves the selection
 * mode.
 */
public class SelectionResultObserver extends OnNextDisposableObserver {
    public final ImsChatActivity activity;

    public SelectionResultObserver(ImsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        // The screen may be gone by the time the deletion is done.
        if (activity.binding != null) {
            activity.presenter.model.setEnabled(Boolean.FALSE);
        }
    }
}
