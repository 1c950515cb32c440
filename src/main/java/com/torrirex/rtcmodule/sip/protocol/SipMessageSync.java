package com.torrirex.rtcmodule.sip.protocol;

import android.javax.sip.message.Request;

import com.alibaba.fastjson2.JSONObject;

import io.reactivex.Observable;
import logging.Logger;
import sip2.SipBaseClient;

/**
 * A room message (createWebRtcTransport, join, produce ...) sent as a SIP MESSAGE to the room; the
 * answer of the room server comes back in the 200 OK.
 */
public class SipMessageSync extends BaseSip {

    public SipMessageSync(SipBaseClient client) {
        super(client);
    }

    public Observable<ParsedResponse> syncSipMessage(String method, String displayName, String roomId, JSONObject data) {
        Request request = client.createRequest(Request.MESSAGE, client.userName, roomId, 0);
        if (request == null) {
            return Observable.just(ParsedResponse.errorResponse(Request.MESSAGE, -1, "can't build message"));
        }
        JSONObject body = new JSONObject();
        body.put("method", method);
        body.put("displayName", displayName);
        body.put("roomId", roomId);
        body.put("data", data);
        try {
            setJsonBody(request, body.toJSONString());
        } catch (Exception e) {
            Logger.logException(e);
        }
        return client.sendAndAwaitResponse(request);
    }
}
