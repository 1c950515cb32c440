// Stand-in for the mediasoup client library (libmediasoup-android, not served): a send transport. Each
// produce() asks the application (the listener's onProduce, which signals the room server) for the
// producer's id, as the real client does; the RTP parameters come from the loaded router capabilities.
package io.github.crow_misia.mediasoup;

import org.webrtc.MediaStreamTrack;
import org.webrtc.RtpParameters;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class SendTransport extends Transport {
    public interface Listener extends Transport.Listener {
        String onProduce(Transport transport, String kind, String rtpParameters, String appData);

        String onProduceData(Transport transport, String sctpStreamParameters, String label, String protocol,
                             String appData);
    }

    private static final AtomicLong SSRC = new AtomicLong(1000);
    private final Device device;
    private final Listener listener;

    SendTransport(Device device, Listener listener, String id, String dtlsParameters) {
        super(listener, id, dtlsParameters);
        this.device = device;
        this.listener = listener;
    }

    public Producer produce(Producer.Listener producerListener, MediaStreamTrack track,
                            List<RtpParameters.Encoding> encodings, String codecOptions, String appData)
            throws MediasoupException {
        if (track == null) {
            throw new MediasoupException("missing track");
        }
        String kind = track.kind();
        if (!device.canProduce(kind)) {
            throw new MediasoupException("cannot produce " + kind);
        }
        connectOnce();
        String rtpParameters = device.rtpParametersFor(kind, SSRC.incrementAndGet()).toJSONString();
        String id = listener.onProduce(this, kind, rtpParameters, appData == null ? "{}" : appData);
        if (id == null || id.isEmpty()) {
            throw new MediasoupException("produce refused for " + kind);
        }
        return new Producer(producerListener, id, kind, track, rtpParameters);
    }
}
