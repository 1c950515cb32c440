/*
 * Handles one emission: the first onNext sets the chat view model's enabled flag to false and then
 * disposes this observer, so it receives no later emissions.
 */
package app.chat.ui;

import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;
import com.torrirex.ims.observer.OnNextDisposableObserver;

public class ChatStateObserver extends OnNextDisposableObserver<Object> {
    public final ImsChatActivity activity;

    @Override
    public void onNext(Object o) {
        this.activity.binding.viewModel.setEnabled(false);
        dispose();
    }

    public ChatStateObserver(ImsChatActivity activity) {
        super();
        this.activity = activity;
    }
}
