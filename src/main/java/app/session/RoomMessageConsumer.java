package app.session;

import java.util.function.Consumer;

import call.CallSession;

/**
 * Shows a room message on the call screen for the given time.
 */
public final class RoomMessageConsumer implements Consumer {
    public final CallSession session;
    public final int timeout;

    public RoomMessageConsumer(CallSession session, int timeout) {
        this.session = session;
        this.timeout = timeout;
    }

    @Override
    public void accept(Object text) {
        session.addNotify((String) text, timeout);
    }
}
