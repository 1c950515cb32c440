/*
 * Handles the closing of the camera producer's transport: it logs an error and, only when the
 * engine still holds a camProducer, passes that producer to an ActionConsumer built with this
 * listener and mode 3.
 */
package app.room;

import io.github.crow_misia.mediasoup.Producer;

import java.util.Optional;

import app.chat3.ActionConsumer;

import logging.Logger;

public class CamProducerListener implements Producer.Listener {


    @Override
    public void onTransportClose(Producer producer) {
        Logger.error("onTransportClose(), camProducer");
        Optional.ofNullable( callSession.camProducer).ifPresent(new ActionConsumer(this, 3));
    }

    public CamProducerListener(CallEngine session) {

        this.callSession = session;
    }

    public final CallEngine callSession;
}
