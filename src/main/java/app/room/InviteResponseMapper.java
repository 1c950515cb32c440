/*
 * Maps signalling responses during call setup, with the mode set at construction choosing the
 * handling. In mode 0 the response is the invite reply. On code 200 it loads the mediasoup device
 * if needed, then sends two blocking createWebRtcTransport requests: one producing, one consuming.
 * The first reply is mapped by a new mode 1 instance, which builds the engine's send transport;
 * the second goes to ResponseStepMapper with step 2. Every path returns the response it was given.
 */
package app.room;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;
import com.torrirex.rtcmodule.sip.protocol.SipMessageSync;

import io.github.crow_misia.mediasoup.Device;

import java.util.Collections;
import java.util.Objects;

import io.reactivex.functions.Function;
import app.task.ResponseStepMapper;

import org.webrtc.PeerConnection;

import logging.Logger;

public final class InviteResponseMapper implements Function 
{

    @Override
    public Object apply(Object t) {
        final ParsedResponse parsedResponse;
        // Every mode other than 0 takes the send-transport path, so mode 1 and any other value
        // behave alike.
        switch (mode) {
            case 0:
                parsedResponse =  handleInviteResponse(  (ParsedResponse) t,   sendCert, sendKey);
                break;
            default:
                parsedResponse = handleSendTransportResponse( (ParsedResponse) t,   sendCert, sendKey);

        }


        return parsedResponse;
    }


    // Handles the createWebRtcTransport response of the sending side.
    public ParsedResponse handleSendTransportResponse( ParsedResponse content, byte[] sendCert, byte[] sendKey) {
        final CallEngine engine = callEngine;

        Objects.requireNonNull((Object) engine);

        // A non-200 code only logs and leaves sendTransport as it was; the response is still
        // returned, so a caller waiting in blockingFirst receives a value.
        if (content.code != 200) {
            Logger.error("createSendWebRtcTransport error! [%s], %s", content.typeInMessage, content.errMsg);
        } else {
            // The transport fields are passed on as raw JSON strings, and a key missing from the
            // reply yields null from getString.
            JSONObject transportInfo = JSON.parseObject(content.content);
            String id = transportInfo.getString("id");
            String iceParameters = transportInfo.getString("iceParameters");
            String iceCandidates = transportInfo.getString("iceCandidates");
            String dtlsParameters = transportInfo.getString("dtlsParameters");
            String sctpParameters = transportInfo.getString("sctpParameters");
            // The RTC configuration has an empty ICE server list, and the certificate and key
            // bytes held by this mapper are handed to the new transport.
            engine.sendTransport = engine.device.createSendTransport(engine.sendTransportListener, id,
                    iceParameters, iceCandidates, dtlsParameters, sctpParameters,
                    new PeerConnection.RTCConfiguration(Collections.emptyList()), null, sendCert, sendKey);
        }

        return content;
    }
    public ParsedResponse handleInviteResponse( ParsedResponse content, byte[] sendCert, byte[] sendKey) {
        final CallEngine engine = callEngine;
            if (content.code != 200) {
                Logger.error("error! [%s], %s",  content.typeInMessage,  content.content);
            } else {
               
                Logger.info("processInviteResp>>> : %s", content.content);
                Device device = engine.device;
                // Loading happens only while the device is unloaded, so a repeated invite reply
                // does not load it again.
                if (!device.getLoaded()) {
                    device.load(content.content);
                }

                Boolean canConsume = engine.options.inConsume;
                Boolean canSctp = engine.options.sctpEnabled;

                // Both transport requests carry SCTP capabilities only when sctpEnabled and
                // inConsume are both true; for example, sctpEnabled true with inConsume false
                // still reads the device capabilities but sends null.
                JSONObject transportSctpCapabilities = null;
                if (canConsume.booleanValue()) {
                    JSON.parseObject(device.getRtpCapabilities());
                }
                JSONObject sctpCapabilities = canSctp.booleanValue()
                        ? JSON.parseObject(device.getSctpCapabilities()) :
                        null;
                if (canSctp.booleanValue() && canConsume.booleanValue()) {
                    transportSctpCapabilities = sctpCapabilities;
                }

                Logger.info("xctag710 ???? createSendTransport >>> " + "111111111 ");

                JSONObject createsendTransport = new JSONObject();

                // Send-side request body: producing true, consuming false, with forceTcp taken
                // from the engine options.
                createsendTransport.put("forceTcp", engine.options.forceTcp);
                createsendTransport.put("producing",  true);
                createsendTransport.put("consuming", false);
                createsendTransport.put("sctpCapabilities", transportSctpCapabilities);


                // nextStepType <= produce
                ParsedResponse createsendRes0 =
                        (ParsedResponse) new SipMessageSync(engine.sipClient).syncSipMessage(
                                "createWebRtcTransport",
                                        engine.displayName,
                                        engine.roomId, createsendTransport
                        ).map(
                                new InviteResponseMapper(
                                        engine, sendCert, sendKey, 1)).blockingFirst();
                Logger.info("xctag710>>> createSendRet: %s",
                (createsendRes0).toString());



                // Reached only after the send request's blockingFirst has returned, so the send
                // transport has already been created, or its error logged, before the receive
                // transport is requested.
                Logger.info("xctag710 ???? createRecvTransport >>> " + "22222222 ");

                JSONObject createRecvTransport = new JSONObject();
                createRecvTransport.put("forceTcp", engine.options.forceTcp);
                createRecvTransport.put("producing", false);
                createRecvTransport.put("consuming",  true);
                createRecvTransport.put("sctpCapabilities", transportSctpCapabilities);

                // nextStepType <= consume
                ParsedResponse createRecvRet1 =
                        (ParsedResponse) new SipMessageSync(engine.sipClient).syncSipMessage(
                                "createWebRtcTransport",

                                engine.displayName, engine.roomId, createRecvTransport
                        ).map(
                                new ResponseStepMapper(
                                        engine, sendCert, sendKey, 2)).blockingFirst();
                Logger.info("xctag710>> createRecvRet: %s ",
                        (createRecvRet1).toString());
            }

        return content;
    }

    /**
     * mode 0 handles the invite reply and any other value handles the send-transport reply; the
     * same cert and key arrays are passed on to the nested mode 1 mapper.
     */
    public InviteResponseMapper(CallEngine session, byte[] sendCert, byte[] sendKey, int mode) {
        this.mode = mode;
        this.callEngine = session;
        this.sendCert = sendCert;
        this.sendKey = sendKey;
    }

    public final int mode;
    public final CallEngine callEngine;
    public final byte[] sendCert;
    public final byte[] sendKey;
}
