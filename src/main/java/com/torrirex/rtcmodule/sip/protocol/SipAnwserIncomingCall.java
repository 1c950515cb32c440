package com.torrirex.rtcmodule.sip.protocol;

import android.javax.sip.Dialog;
import android.javax.sip.ServerTransaction;
import android.javax.sip.SipFactory;
import android.javax.sip.header.CSeqHeader;
import android.javax.sip.header.ToHeader;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import logging.Logger;
import sip2.SipClient;
import app.ims.request.ChatTask;

/**
 * Answers the pending INVITE of an incoming call with 200 OK, through its server transaction.
 */
public class SipAnwserIncomingCall extends BaseSip {
    public final SipClient owner;

    public SipAnwserIncomingCall(SipClient owner) {
        super(owner);
        this.owner = owner;
    }

    public Single<ParsedResponse> answer(Request invite) {
        return Single.create(new ChatTask(this, invite, 9));
    }

    public static void sendAnswer(SipAnwserIncomingCall self, Request invite, SingleEmitter emitter) {
        long cseq = ((CSeqHeader) invite.getHeader(CSeqHeader.NAME)).getSeqNumber();
        try {
            ServerTransaction transaction = self.owner.inviteServerTransaction;
            Response ok = self.client.messageFactory.createResponse(Response.OK, invite);
            // the same tag as the ringing answer
            ((ToHeader) ok.getHeader(ToHeader.NAME)).setTag(self.client.getToTag());
            ok.addHeader(self.createContact(self.client.userName));
            transaction.sendResponse(ok);
            self.owner.dialog = transaction.getDialog();
            emitter.onSuccess(ParsedResponse.successResponse(Request.INVITE, "", cseq));
        } catch (Exception e) {
            Logger.logException(e);
            emitter.onSuccess(ParsedResponse.errorResponse(Request.INVITE, -2, e.getLocalizedMessage(), cseq));
        }
    }

    /** The same answer, found from the dialog the INVITE opened. */
    public static void answerCall(Dialog dialog, SingleEmitter emitter) {
        try {
            ServerTransaction transaction = (ServerTransaction) dialog.getFirstTransaction();
            Request invite = transaction.getRequest();
            Response ok = SipFactory.getInstance().createMessageFactory().createResponse(Response.OK, invite);
            ((ToHeader) ok.getHeader(ToHeader.NAME)).setTag(dialog.getLocalTag());
            ok.addHeader(SipFactory.getInstance().createHeaderFactory().createContactHeader(dialog.getLocalParty()));
            transaction.sendResponse(ok);
            emitter.onSuccess(ParsedResponse.successResponse(Request.INVITE, "",
                    ((CSeqHeader) invite.getHeader(CSeqHeader.NAME)).getSeqNumber()));
        } catch (Exception e) {
            Logger.logException(e);
            emitter.onSuccess(ParsedResponse.errorResponse(Request.INVITE, -2, e.getLocalizedMessage()));
        }
    }
}
