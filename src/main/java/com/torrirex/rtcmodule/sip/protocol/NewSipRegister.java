package com.torrirex.rtcmodule.sip.protocol;

import android.javax.sip.header.CallIdHeader;
import android.javax.sip.message.Request;

import io.reactivex.Observable;
import logging.Logger;
import sip2.SipBaseClient;

/**
 * REGISTER of the account with the SIP proxy, over the client's connection; the proxy then routes
 * calls and room messages for the account to that connection.
 */
public class NewSipRegister extends BaseSip {

    public NewSipRegister(SipBaseClient client) {
        super(client);
    }

    public Observable<ParsedResponse> startRegister(String account, String password, Boolean reset) {
        client.userName = account;
        if (reset) {
            client.authHeader = null;
        }
        Request request = client.createRequest(Request.REGISTER, account, account, 0);
        if (request == null) {
            return Observable.just(ParsedResponse.errorResponse(Request.REGISTER, -1, "can't build register"));
        }
        try {
            request.addHeader(createContact(account));
            request.addHeader(client.headerFactory.createExpiresHeader(3600));
        } catch (Exception e) {
            Logger.logException(e);
        }
        String callId = ((CallIdHeader) request.getHeader(CallIdHeader.NAME)).getCallId();
        return client.sendAndAwaitResponse(request).map(response -> {
            client.onRegisterResult(callId, account, response.code == 200);
            return response;
        });
    }
}
