package app.chat3;

import com.torrirex.encchat.ui.ims.chat.ImsChatActivity;

import java.util.List;

import app.chat2.ChatMessage;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The chat screen's delete of the messages picked in the selection mode (kind 7, as the SMS
 * screen's ChatTask 7): the picked rows' message ids go to the presenter's delete, then one value
 * tells the screen it is done.
 */
public final class SelectionTask implements ObservableOnSubscribe {
    public final ImsChatActivity activity;
    public final List messages;
    public final int kind;

    public SelectionTask(ImsChatActivity activity, List messages, int kind) {
        this.activity = activity;
        this.messages = messages;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        String[] ids = new String[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            // A chat row keeps its message's id in content.
            ids[i] = ((ChatMessage) messages.get(i)).content;
        }
        activity.presenter.deleteMessages(ids);
        emitter.onNext("");
    }
}
