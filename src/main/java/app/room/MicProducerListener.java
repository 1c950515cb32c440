/*
 * Handles the closing of the microphone producer's transport: it logs an error and, if the engine
 * still holds a micProducer, has the call session close that producer by its id. It then sets the
 * field to null, so a later close finds nothing to act on.
 */
package app.room;

import io.github.crow_misia.mediasoup.Producer;

import java.util.Optional;

import logging.Logger;

public class MicProducerListener implements Producer.Listener {

    @Override
    public void onTransportClose(Producer producer) {
        Logger.error("onTransportClose(), micPorducer");
        Optional.ofNullable( callSession.micProducer).ifPresent(mic -> {
            callSession.callSession.closeProducer(mic.getId());
            callSession.micProducer = null;
        });
    }

    public MicProducerListener(CallEngine session) {
        this.callSession = session;
    }

    public final CallEngine callSession;
}
