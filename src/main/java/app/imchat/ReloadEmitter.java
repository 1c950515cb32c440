package app.imchat;

import oc.d0;
import oc.e0_2;
import app.chat.client.ClientConfig;

/**
 * Completes at once without emitting anything. Of the constructor arguments, only owner is kept.
 */
public final class ReloadEmitter implements e0_2 {
    @Override
    public final void subscribe(d0 emitter) {
        String token = ClientConfig.token;
        emitter.onComplete();
    }

    public final ImConversationFragment owner;

    public ReloadEmitter(ImConversationFragment owner,
                         int jwtToken, String brandId, String deviceId) {
        this.owner = owner;
    }
}
