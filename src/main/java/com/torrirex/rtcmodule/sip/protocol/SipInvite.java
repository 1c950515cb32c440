package com.torrirex.rtcmodule.sip.protocol;

import android.javax.sip.ClientTransaction;
import android.javax.sip.SipProvider;
import android.javax.sip.header.CSeqHeader;
import android.javax.sip.header.ToHeader;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;

import com.alibaba.fastjson2.JSONObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import logging.Logger;
import sip2.SipClient;
import app.task.ActionSubscriber;

/**
 * The INVITE of an outgoing call. Its body names the call type (0 audio, 1 video); the stream gives
 * the final answer of the callee, routed through the proxy: 200 when answered, else the error.
 */
public class SipInvite extends BaseSip {
    /** How long an INVITE waits for a final answer before it counts as timed out. */
    public static final int FINAL_ANSWER_WAIT_MS = 120000;

    public final SipClient owner;

    public SipInvite(SipClient owner) {
        super(owner);
        this.owner = owner;
    }

    public Observable<ParsedResponse> startInvite(String toUser, String fromUser, int mode) {
        Request request = client.createRequest(Request.INVITE, fromUser, toUser, 0);
        if (request == null) {
            return Observable.just(ParsedResponse.errorResponse(Request.INVITE, -1, "can't build invite"));
        }
        try {
            // a dialog-creating request carries no To tag
            ((ToHeader) request.getHeader(ToHeader.NAME)).removeParameter("tag");
            request.addHeader(createContact(fromUser));
            JSONObject body = new JSONObject();
            body.put("type", mode);
            setJsonBody(request, body.toJSONString());
        } catch (Exception e) {
            Logger.logException(e);
        }
        return Observable.create(new ActionSubscriber(this, owner.sipProvider, request, 2));
    }

    public static void sendInvite(SipInvite self, SipProvider provider, Request request, ObservableEmitter emitter) {
        long cseq = ((CSeqHeader) request.getHeader(CSeqHeader.NAME)).getSeqNumber();
        try {
            ClientTransaction transaction = provider.getNewClientTransaction(request);
            self.owner.dialog = transaction.getDialog();
            self.owner.inviteTransaction = transaction;
            transaction.sendRequest();
        } catch (Exception e) {
            Logger.logException(e);
            emitter.onNext(ParsedResponse.errorResponse(Request.INVITE, -2, e.getLocalizedMessage(), cseq));
            emitter.onComplete();
            return;
        }
        int waited = 0;
        Response response = null;
        while (waited < FINAL_ANSWER_WAIT_MS && !emitter.isDisposed()) {
            response = self.client.findMatchingResponse(request);
            if (response != null) {
                break;
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                break;
            }
            waited += 10;
        }
        if (response == null) {
            emitter.onNext(ParsedResponse.errorResponse(Request.INVITE, 408, "timeout", cseq));
        } else if (response.getStatusCode() == 200) {
            String body = response.getRawContent() == null ? "" : new String(response.getRawContent());
            emitter.onNext(ParsedResponse.successResponse(Request.INVITE, body, cseq));
        } else {
            emitter.onNext(ParsedResponse.errorResponse(Request.INVITE, response.getStatusCode(), response.getReasonPhrase(), cseq));
        }
        emitter.onComplete();
    }
}
