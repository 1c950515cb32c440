package app.sms.chat;

import com.torrirex.encchat.ui.sms.chat.SmsChatActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

/**
 * After the selected messages of the SMS chat screen were deleted, the screen leaves the selection
 * mode.
 */
public class SmsSelectionResultObserver extends OnNextDisposableObserver {
    public final SmsChatActivity activity;

    public SmsSelectionResultObserver(SmsChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object obj) {
        // The screen may be gone by the time the deletion is done.
        if (activity.binding != null) {
            activity.binding.getViewModel().setAllChecked(Boolean.FALSE);
        }
    }
}
