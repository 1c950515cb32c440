// Stand-in for the mediasoup client library (libmediasoup-android, not served): what send and receive
// transports share. It is "connected" (the listener's onConnect, carrying the DTLS parameters the server
// gave) before its first producer or consumer, as the real client does.
package io.github.crow_misia.mediasoup;

public abstract class Transport {
    public interface Listener {
        void onConnect(Transport transport, String dtlsParameters);

        void onConnectionStateChange(Transport transport, String newState);
    }

    private final String id;
    private final String dtlsParameters;
    private final Listener listener;
    private boolean connected;
    private boolean closed;

    Transport(Listener listener, String id, String dtlsParameters) {
        this.listener = listener;
        this.id = id;
        this.dtlsParameters = dtlsParameters;
    }

    public String getId() {
        return id;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        if (!closed) {
            closed = true;
            listener.onConnectionStateChange(this, "closed");
        }
    }

    void connectOnce() throws MediasoupException {
        if (closed) {
            throw new MediasoupException("transport closed");
        }
        if (!connected) {
            connected = true;
            listener.onConnect(this, dtlsParameters);
            listener.onConnectionStateChange(this, "connected");
        }
    }
}
