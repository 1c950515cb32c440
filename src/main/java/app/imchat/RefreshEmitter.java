/*
 * Serves as the source for an RxJava Observable that signals onComplete on each subscription and
 * emits no item. Of the constructor arguments, only the owner fragment is kept.
 */
package app.imchat;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.chat.client.ClientConfig;

public final class RefreshEmitter implements ObservableOnSubscribe {
    @Override
    public final void subscribe(ObservableEmitter emitter) {
        String token = ClientConfig.token;
        emitter.onComplete();
    }

    public final ImConversationFragment owner;

    public RefreshEmitter(ImConversationFragment owner,
                          int jwtToken, String brandId, String deviceId) {
        this.owner = owner;
    }
}
