/*
 * When a remote consumer's transport closes, the consumer is disposed and then removed from the
 * engine's consumers map by its id.
 */
package app.room;

import io.github.crow_misia.mediasoup.Consumer;

public class RemoteConsumerListener implements Consumer.Listener {

    @Override
    public void onTransportClose(Consumer consumer) {
        consumer.dispose();
        callSession.consumers.remove(consumer.getId());
    }

    public RemoteConsumerListener(CallEngine session) {
        this.callSession= session;
    }

    public final CallEngine callSession;
}
