// Stand-in for the mediasoup client library (libmediasoup-android, not served): a receive transport. A
// consumer is made for each consumer the room server announces, with a track of the announced kind.
package io.github.crow_misia.mediasoup;

import io.github.crow_misia.webrtc.track.StandInAudioTrack;
import io.github.crow_misia.webrtc.track.StandInVideoTrack;

import org.webrtc.MediaStreamTrack;

public class RecvTransport extends Transport {
    public interface Listener extends Transport.Listener {
    }

    RecvTransport(Listener listener, String id, String dtlsParameters) {
        super(listener, id, dtlsParameters);
    }

    public Consumer consume(Consumer.Listener consumerListener, String id, String producerId, String kind,
                            String rtpParameters, String appData) throws MediasoupException {
        connectOnce();
        MediaStreamTrack track = MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind)
                ? new StandInVideoTrack(id) : new StandInAudioTrack(id);
        return new Consumer(consumerListener, id, producerId, kind, track, rtpParameters, appData);
    }

    /** The first packet of a receiver arrived: only logged. */
    public static void logFirstPacket(MediaStreamTrack.MediaType type) {
        if (Logger.level.ordinal() >= Logger.LogLevel.LOG_DEBUG.ordinal()) {
            System.out.println("mediasoup: first packet " + type);
        }
    }
}
