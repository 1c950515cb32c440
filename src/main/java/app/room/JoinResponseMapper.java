/*
 * Drives the join step and its aftermath. Mode 0 builds a join request from the display name,
 * device info and, when inConsume is set, the device's RTP capabilities. It sends the request and
 * blocks until a new mode 1 instance has mapped the reply. On code 200, mode 1 marks the
 * connection connected, shows a room message, queues work for each listed peer, may move the call
 * to INCALL and, when inProduce is set, starts the microphone producer and, for call type 1,
 * media. Mode 1 returns its input unchanged.
 */
package app.room;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;
import com.torrirex.rtcmodule.sip.protocol.SipMessageSync;

import io.github.crow_misia.mediasoup.MediasoupException;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.Objects;
import java.util.Optional;

import app.call2.CallState;
import app.chat.client.ClientConfig;
import app.chat3.ListenerDispatcher;
import app.chat3.RealmQueryFunction;
import app.task.ActionFunction;
import app.task.ContactTask;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;

import call.CallSession;
import app.session.RoomMessageConsumer;

import org.webrtc.MediaStreamTrack;

import logging.Logger;

public final class JoinResponseMapper implements Function {

    @Override
    public Object apply(Object t) {
        // mode 0 sends the join request, any other mode handles its response
        switch (this.mode) {
            case 0:
                return sendJoin( (ParsedResponse) t);
            default:
                return handleJoinResponse( (ParsedResponse) t);
        }
    }
    ParsedResponse sendJoin( ParsedResponse resp) {
        CallEngine engine = callEngine;

        Objects.requireNonNull( engine);

            Logger.info("xctag710 ???? 333333333 ");
            JSONObject join = new JSONObject();
            // Stays null when inConsume is false, and sctpCapabilities is always sent as null.
            JSONObject rtpCap = null;
            if (engine.options.inConsume.booleanValue()) {
                rtpCap = JSON.parseObject(engine.device.getRtpCapabilities());
            }
            join.put("displayName", engine.displayName);
            join.put("device", engine.options.deviceInfo);
            join.put("rtpCapabilities", rtpCap);
            join.put("sctpCapabilities", null);

            SipMessageSync sip = new SipMessageSync( engine.sipClient);
            // The request runs on the io scheduler and the mode 1 mapping on the Android main
            // thread, while blockingFirst makes this method wait for that mapped result.
            return (ParsedResponse) sip
                    .syncSipMessage("join", engine.displayName, engine.roomId, join)
                    .subscribeOn( Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new JoinResponseMapper( engine, 1))
                    .blockingFirst();
    }
    ParsedResponse handleJoinResponse(ParsedResponse parsedResponse) {
            Boolean connectState;
            CallEngine callsession = this.callEngine;
            Objects.requireNonNull((Object) callsession);
            CallState calling = CallState.INCALL;
            // A non-200 code only logs an error; no state changes, and the response is returned.
            if ( parsedResponse.code != 200 ) {
                Logger.error("joinRoom error! [" + parsedResponse.typeInMessage + "], " + parsedResponse.errMsg + " ");
            } else {
                Logger.info("joinRoom: join success>>>>" + parsedResponse.content);
                callsession.callSession.setConnectionState(CallEngine.ConnectionState.CONNECTED);

                CallSession roomPrompt = callsession.callSession;
                Objects.requireNonNull((Object) roomPrompt);
                // Passes the fixed prompt and 3000 to a RoomMessageConsumer bound to the session.
                Optional.ofNullable("You are in the room").ifPresent(new RoomMessageConsumer(roomPrompt, 3000));

                JSONObject joinData = JSON.parseObject(parsedResponse.content);
                JSONArray peers = joinData.getJSONArray("peers");

                // Each peer entry gets its own queued ActionFunction with mode 7, and an empty
                // array queues none; a reply without a peers array makes peers null and fails
                // here.
                for ( int i = 0; i < peers.size(); ++i) {
                    JSONObject peer = peers.getJSONObject(i);
                    CallSession calltag = callsession.callSession;
                    String peerId = peer.getString("id");
                    Objects.requireNonNull((Object) calltag);
                    calltag.enqueue(new ActionFunction(calltag, peerId, peer, 7));
                }



                // prepareCall and the switch to INCALL happen in two cases: an off-hook call with
                // any number of peers, or a calling state with at least one peer; for example,
                // CALLING with an empty peers array stays CALLING.
                if (callsession.callSession.getCallState() == CallState.OFFHOCK) {
                    callsession.prepareCall();
                    callsession.callSession.setCallState(calling);
                }
                else if (callsession.callSession.getCallState() == CallState.CALLING && peers.size() > 0) {
                    callsession.prepareCall();
                    callsession.callSession.setCallState(calling);
                }



                // Enable mic/webcam.
                if (callsession.options.inProduce.booleanValue()) {
                    Logger.info("joined room inProduce>>");

                    Boolean canSendMic = callsession.device.canProduce("audio");
                    // The non-short-circuit & evaluates both sides, so webcam is possible only
                    // when the device can produce video and the settings call type is 1.
                    Boolean canSendWebcam = callsession.device.canProduce("video") &
                            callsession.callSession.settings.getValue().callType == 1;
                    CallSession userActionExtra = callsession.callSession;
                    Objects.requireNonNull((Object) userActionExtra);
                    userActionExtra.enqueue(new RealmQueryFunction(userActionExtra, canSendMic, canSendWebcam, 5));
                    String kidn = ClientConfig.token;

                    // Enable mic.
                    try {
                        Logger.info("enableMic()");

                        Logger.info("enableMicImpl()");
                        // The microphone starts only if there is no micProducer yet, the device is
                        // loaded and can produce audio, and a send transport exists; each failed
                        // condition logs a warning and skips production.
                        if (callsession.micProducer == null) {
                            if (!callsession.device.getLoaded()) {
                                Logger.warn("enableMic() | not loaded");
                            } else if (!callsession.device.canProduce("audio")) {
                                Logger.warn("enableMic() | cannot produce audio");
                            } else if (callsession.sendTransport == null) {
                                Logger.warn("enableMic() | mSendTransport doesn't ready");
                            } else {

                                boolean speaker = callsession.callSession.settings.getValue().speakerEnabled;
                                Logger.info("xctag0911? speakerOn ? %b  ", speaker);
                                callsession.setSpeakerOn(speaker);

                                callsession.micSource.initTrack(callsession.audioContext, callsession.micConfig);
                                // initTrack can leave no track, in which case nothing is produced
                                // and only a warning is logged.
                                if (callsession.micSource.getTrack() != null) {
                                    MicProducerListener micProducerListener = new MicProducerListener( callsession);
                                    MediaStreamTrack  audioTrack = callsession.micSource.getTrack();
                                    // Produces on the send transport with no encodings; the
                                    // listener clears micProducer again if that transport closes.
                                    callsession.micProducer = callsession.sendTransport.produce(
                                            micProducerListener,
                                            audioTrack, Collections.emptyList(), null, null);
                                    CallSession calllll= callsession.callSession ;
                                    Objects.requireNonNull((Object) calllll);
                                    // After producing, the producer is queued as a ContactTask
                                    // with mode 10 and audio is marked on. Then an Observable from
                                    // ListenerDispatcher mode 18 is run on io and observed on the
                                    // main thread.
                                    calllll.enqueue(
                                            new ContactTask( calllll,  callsession.micProducer,
                                        10));
                                    calllll.setAudioOn(true);
                                    Observable timeoutobservable = Observable.create(new ListenerDispatcher( callsession, 18));
                                    timeoutobservable.subscribeOn( Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeWith(new MicEnableObserver( callsession));
                                }
                                else {
                                    Logger.warn("audio track null");
                                }

                            }
                        }

                    }
                    catch (MediasoupException error) {
                        // A MediasoupException is logged, emitted on the session as an error event
                        // and disables the mic source; the method then continues.
                        Logger.error("enableMicImpl() |  failed: %s", error.getMessage());
                        callsession.callSession.emit("error", "Error enabling micophone : " + error.getMessage());
                        callsession.micSource.setEnabled(false);
                    }

                    // Only call type 1 decides this, and the call is reached only with inProduce
                    // set; it runs even if enabling the microphone was skipped or failed.
                    connectState = callsession.callSession.settings.getValue().callType == 1;
                    if ( true == connectState) {
                        callsession.startMedia();
                    }


                }
            }
        return parsedResponse;
    }

    public JoinResponseMapper(CallEngine engine, int mode) {
        this.mode = mode;
        this.callEngine = engine;
    }
    public final int mode;
    public final CallEngine callEngine;
}
