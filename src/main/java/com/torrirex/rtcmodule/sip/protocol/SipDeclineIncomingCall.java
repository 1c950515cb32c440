package com.torrirex.rtcmodule.sip.protocol;

import android.javax.sip.Dialog;
import android.javax.sip.ServerTransaction;
import android.javax.sip.SipFactory;
import android.javax.sip.header.ToHeader;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import logging.Logger;
import sip2.SipClient;
import app.ims.request.ChatTask;

/**
 * Declines the pending INVITE of an incoming call with 603 Decline.
 */
public class SipDeclineIncomingCall extends BaseSip {
    public final SipClient owner;

    public SipDeclineIncomingCall(SipClient owner) {
        super(owner);
        this.owner = owner;
    }

    public Single<ParsedResponse> decline(Request invite) {
        return Single.create(new ChatTask(this, invite, 10));
    }

    public static void sendDecline(SipDeclineIncomingCall self, Request invite, SingleEmitter emitter) {
        try {
            Response decline = self.client.messageFactory.createResponse(Response.DECLINE, invite);
            ((ToHeader) decline.getHeader(ToHeader.NAME)).setTag(self.client.getToTag());
            self.owner.inviteServerTransaction.sendResponse(decline);
            emitter.onSuccess(ParsedResponse.errorResponse(Request.INVITE, Response.DECLINE, "Decline"));
        } catch (Exception e) {
            Logger.logException(e);
            emitter.onSuccess(ParsedResponse.errorResponse(Request.INVITE, -2, e.getLocalizedMessage()));
        }
    }

    /** The same decline, found from the dialog the INVITE opened. */
    public static void sendDecline(Dialog dialog, SingleEmitter emitter) {
        try {
            ServerTransaction transaction = (ServerTransaction) dialog.getFirstTransaction();
            transaction.sendResponse(SipFactory.getInstance().createMessageFactory()
                    .createResponse(Response.DECLINE, transaction.getRequest()));
            emitter.onSuccess(ParsedResponse.errorResponse(Request.INVITE, Response.DECLINE, "Decline"));
        } catch (Exception e) {
            Logger.logException(e);
            emitter.onSuccess(ParsedResponse.errorResponse(Request.INVITE, -2, e.getLocalizedMessage()));
        }
    }
}
