/*
 * Serves as the source for an RxJava Observable that emits no items and completes as soon as it is
 * subscribed, whichever branch the type selects. The type comes from the constructor's count
 * argument; index, threadId and brandId are not stored.
 */
package app.imchat;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.chat.client.ClientConfig;

public final class ClearSource implements ObservableOnSubscribe {
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        switch (type) {
            case 0: {
                String token = ClientConfig.token;
                emitter.onComplete();
                return;
            }
            default: {
                String token = ClientConfig.token;
                emitter.onComplete();
                return;
            }
        }
    }

    public final int type;

    public final ImConversationFragment owner;

    public ClearSource(ImConversationFragment owner, int index, String threadId, String brandId, int count) {
        this.type = count;
        this.owner = owner;
    }
}
