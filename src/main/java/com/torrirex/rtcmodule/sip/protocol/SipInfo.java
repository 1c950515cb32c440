package com.torrirex.rtcmodule.sip.protocol;

import android.javax.sip.message.Request;
import android.util.Base64;

import com.alibaba.fastjson2.JSONObject;
import com.torrirex.datamodule.observertarget.ComResponseFactory;
import com.torrirex.datamodule.observertarget.CommonResponse;

import io.reactivex.Observable;
import logging.Logger;
import sip2.SipBaseClient;
import app.crypto.sm.CryptoApi;
import app.task.ResponseMapper;

/**
 * INFO requests to the SIP proxy itself: the heartbeat of a registered account, and the binding of
 * the account to its RTC certificate. Each carries a JSON body whose "method" names it.
 */
public class SipInfo extends BaseSip {

    public SipInfo(SipBaseClient client) {
        super(client);
    }

    public Observable<ParsedResponse> syncSipInfoHeartBeat(String phone, String sessionId) {
        JSONObject body = new JSONObject();
        body.put("method", "heartbeat");
        body.put("phone", phone);
        body.put("sessionId", sessionId);
        return send(phone, body);
    }

    /**
     * The proxy answers with Base64 of a 49-byte payload (result code at offset 17) followed by its
     * 64-byte SM2 signature.
     */
    public Observable<ParsedResponse> syncSipInfoUserBind(CryptoApi cryptoApi, String phone, byte[] cert, byte[] rootHash) {
        JSONObject body = new JSONObject();
        body.put("method", "userBind");
        body.put("phone", phone);
        body.put("cert", Base64.encodeToString(cert, Base64.NO_WRAP));
        body.put("rootHash", Base64.encodeToString(rootHash, Base64.NO_WRAP));
        return send(phone, body);
    }

    /** A 200 answer counts only once its payload's signature and result code pass (ResponseMapper kind 3). */
    public static CommonResponse mapResponse(SipInfo info, CryptoApi api, ParsedResponse response) throws Exception {
        return response.code == 200 ? (CommonResponse) new ResponseMapper(api, 3).apply(response)
                : ComResponseFactory.createErrorResponse(null, "sip info got errcode: " + response.code + ", " + response.errMsg);
    }

    private Observable<ParsedResponse> send(String phone, JSONObject body) {
        Request request = client.createRequest(Request.INFO, phone, phone, 0);
        if (request == null) {
            return Observable.just(ParsedResponse.errorResponse(Request.INFO, -1, "can't build info"));
        }
        try {
            setJsonBody(request, body.toJSONString());
        } catch (Exception e) {
            Logger.logException(e);
        }
        return client.sendAndAwaitResponse(request);
    }
}
