package com.torrirex.rtcmodule.sip.protocol;

import android.javax.sip.ClientTransaction;
import android.javax.sip.Dialog;
import android.javax.sip.header.CSeqHeader;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import logging.Logger;
import sip2.SipClient;
import app.ims.request.ChatUiTask;
import app.task.ActionSubscriber;

/**
 * BYE that ends an established call: inside the call's dialog, or, when the dialog is gone, as a
 * plain request from one user to the other that the proxy still routes.
 */
public class ByeMessage extends BaseSip {
    public final SipClient owner;

    public ByeMessage(SipClient owner) {
        super(owner);
        this.owner = owner;
    }

    public Single<ParsedResponse> bye(Dialog dialog) {
        try {
            return Single.create(new ChatUiTask(this, dialog.createRequest(Request.BYE), 0));
        } catch (Exception e) {
            Logger.logException(e);
            return Single.just(ParsedResponse.errorResponse(Request.BYE, -1, e.getLocalizedMessage()));
        }
    }

    public Single<ParsedResponse> bye(String from, String to) {
        return Single.create(new ActionSubscriber(this, from, to, 2));
    }

    public static void sendBye(ByeMessage self, Request bye, SingleEmitter emitter) {
        try {
            ClientTransaction transaction = self.owner.sipProvider.getNewClientTransaction(bye);
            self.owner.dialog.sendRequest(transaction);
        } catch (Exception e) {
            Logger.logException(e);
            emitter.onSuccess(ParsedResponse.errorResponse(Request.BYE, -2, e.getLocalizedMessage()));
            return;
        }
        emitter.onSuccess(awaitAnswer(self, bye));
    }

    public static void sendBye(ByeMessage self, String from, String to, SingleEmitter emitter) {
        Request bye = self.client.createRequest(Request.BYE, from, to, 0);
        try {
            if (self.owner.dialog != null) {
                bye.setHeader(self.client.headerFactory.createCallIdHeader(self.owner.dialog.getCallId().getCallId()));
            }
            self.client.sendRequest(bye);
        } catch (Exception e) {
            Logger.logException(e);
            emitter.onSuccess(ParsedResponse.errorResponse(Request.BYE, -2, e.getLocalizedMessage()));
            return;
        }
        emitter.onSuccess(awaitAnswer(self, bye));
    }

    private static ParsedResponse awaitAnswer(ByeMessage self, Request bye) {
        long cseq = ((CSeqHeader) bye.getHeader(CSeqHeader.NAME)).getSeqNumber();
        for (int waited = 0; waited < 5000; waited += 10) {
            Response response = self.client.findMatchingResponse(bye);
            if (response != null) {
                return response.getStatusCode() == Response.OK
                        ? ParsedResponse.successResponse(Request.BYE, "", cseq)
                        : ParsedResponse.errorResponse(Request.BYE, response.getStatusCode(), response.getReasonPhrase(), cseq);
            }
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                break;
            }
        }
        return ParsedResponse.errorResponse(Request.BYE, 408, "timeout", cseq);
    }
}
