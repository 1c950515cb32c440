// Stand-in for the mediasoup client library (libmediasoup-android, not served): the error it throws.
package io.github.crow_misia.mediasoup;

public class MediasoupException extends Exception {
    public MediasoupException(String message) {
        super(message);
    }
}
