// Stand-in for the mediasoup client library (libmediasoup-android, not served): the device that loads the
// router's RTP capabilities handed out by the room server and creates the transports the server announced.
package io.github.crow_misia.mediasoup;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;

import org.webrtc.PeerConnection;

public class Device {
    private String rtpCapabilities;

    public boolean getLoaded() {
        return rtpCapabilities != null;
    }

    public void load(String routerRtpCapabilities) {
        JSON.parseObject(routerRtpCapabilities);
        this.rtpCapabilities = routerRtpCapabilities;
    }

    public String getRtpCapabilities() {
        return rtpCapabilities;
    }

    public String getSctpCapabilities() {
        return "{\"numStreams\":{\"OS\":1024,\"MIS\":1024}}";
    }

    /** True when the loaded capabilities hold a codec of that kind ("audio" or "video"). */
    public boolean canProduce(String kind) {
        if (rtpCapabilities == null) {
            return false;
        }
        JSONArray codecs = JSON.parseObject(rtpCapabilities).getJSONArray("codecs");
        for (int i = 0; codecs != null && i < codecs.size(); i++) {
            if (kind.equals(codecs.getJSONObject(i).getString("kind"))) {
                return true;
            }
        }
        return false;
    }

    public SendTransport createSendTransport(SendTransport.Listener listener, String id, String iceParameters,
                                             String iceCandidates, String dtlsParameters, String sctpParameters,
                                             PeerConnection.RTCConfiguration rtcConfig, String appData,
                                             byte[] certificate, byte[] privateKey) {
        return new SendTransport(this, listener, id, dtlsParameters);
    }

    public RecvTransport createRecvTransport(RecvTransport.Listener listener, String id, String iceParameters,
                                             String iceCandidates, String dtlsParameters, String sctpParameters,
                                             PeerConnection.RTCConfiguration rtcConfig, String appData,
                                             byte[] certificate, byte[] privateKey) {
        return new RecvTransport(listener, id, dtlsParameters);
    }

    /** The first codec of that kind in the loaded capabilities, as the RTP parameters of a new producer. */
    JSONObject rtpParametersFor(String kind, long ssrc) {
        JSONArray codecs = JSON.parseObject(rtpCapabilities).getJSONArray("codecs");
        JSONArray chosen = new JSONArray();
        for (int i = 0; i < codecs.size(); i++) {
            JSONObject codec = codecs.getJSONObject(i);
            if (kind.equals(codec.getString("kind"))) {
                JSONObject c = new JSONObject();
                c.put("mimeType", codec.getString("mimeType"));
                c.put("clockRate", codec.get("clockRate"));
                c.put("payloadType", codec.containsKey("preferredPayloadType") ? codec.get("preferredPayloadType") : 100 + i);
                chosen.add(c);
                break;
            }
        }
        JSONObject encoding = new JSONObject();
        encoding.put("ssrc", ssrc);
        JSONArray encodings = new JSONArray();
        encodings.add(encoding);
        JSONObject rtp = new JSONObject();
        rtp.put("codecs", chosen);
        rtp.put("encodings", encodings);
        return rtp;
    }
}
