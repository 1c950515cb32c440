package sip2;

import android.javax.sip.ClientTransaction;
import android.javax.sip.DialogTerminatedEvent;
import android.javax.sip.IOExceptionEvent;
import android.javax.sip.InvalidArgumentException;
import android.javax.sip.ListeningPoint;
import android.javax.sip.RequestEvent;
import android.javax.sip.ResponseEvent;
import android.javax.sip.ServerTransaction;
import android.javax.sip.SipException;
import android.javax.sip.SipListener;
import android.javax.sip.SipProvider;
import android.javax.sip.TimeoutEvent;
import android.javax.sip.TransactionTerminatedEvent;
import android.javax.sip.header.CSeqHeader;
import android.javax.sip.header.ToHeader;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;

import com.torrirex.rtcmodule.sip.protocol.ByeMessage;
import com.torrirex.rtcmodule.sip.protocol.ParsedResponse;
import com.torrirex.rtcmodule.sip.protocol.SipAnwserIncomingCall;
import com.torrirex.rtcmodule.sip.protocol.SipDeclineIncomingCall;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Optional;

import app.chat3.ActionConsumer;
import io.reactivex.Single;
import logging.Logger;
import sip.SipMessage;
import sip.SipMessageListener;

/**
 * The SIP client of a session: one stack whose requests all go through the proxy over TCP. It
 * answers what the proxy relays to it (an incoming INVITE rings, BYE/CANCEL/MESSAGE get 200) and
 * hands every request and response on to its listeners as a SipMessage.
 */
public class SipClient extends SipBaseClient {
    // No field here has an initializer: the base constructor runs onStackReady before them.
    public ListeningPoint listeningPoint;
    public ClientTransaction inviteTransaction;
    public ServerTransaction inviteServerTransaction;
    public Request pendingInvite;

    public SipClient(String host, int port, String terminal) {
        super(host, port, terminal);
    }

    @Override
    public void onStackReady() {
        try {
            try {
                listeningPoint = sipStack.createListeningPoint(localIp, 5080, "tcp");
            } catch (InvalidArgumentException busy) {
                // 5080 as the Via headers say, or any free port when another stack holds it
                listeningPoint = sipStack.createListeningPoint(localIp, freePort(), "tcp");
            }
            sipProvider = sipStack.createSipProvider(listeningPoint);
            listener = new ListenerAdapter();
            sipProvider.addSipListener(listener);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /** A port no socket holds now. */
    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    @Override
    public void sendRequest(Request request) throws SipException {
        sipProvider.getNewClientTransaction(request).sendRequest();
    }

    @Override
    public SipProvider getSipProvider() {
        return sipProvider;
    }

    @Override
    public void reset() {
        dialog = null;
        inviteTransaction = null;
        inviteServerTransaction = null;
        pendingInvite = null;
        pendingResponses.clear();
    }

    @Override
    public void onRegisterResult(String callid, String to, Boolean result) {
        Logger.info("register %s: %b", to, result);
    }

    @Override
    public void onSendResult(String callId, String receiveId, int code) {
        Logger.debug("sent %s to %s: %d", callId, receiveId, code);
    }

    @Override
    public void handleRequest(Request request) {
        SipMessage message = SipMessage.fromRequest(request);
        if (message == null) {
            return;
        }
        for (SipMessageListener l : new ArrayList<>(listeners)) {
            l.onRequest(message);
        }
    }

    @Override
    public void handleResponse(Response response) {
        CSeqHeader cseq = (CSeqHeader) response.getHeader(CSeqHeader.NAME);
        if (response.getStatusCode() >= 200 || !Request.INVITE.equals(cseq.getMethod())) {
            storeResponse(response);
        }
        SipMessage message = SipMessage.fromResponse(response);
        if (message == null) {
            return;
        }
        // a call that was answered is acknowledged in its dialog
        if (Request.INVITE.equals(message.method) && message.statusCode == Response.OK) {
            Optional.ofNullable(dialog).ifPresent(new ActionConsumer(message, 2));
        }
        for (SipMessageListener l : new ArrayList<>(listeners)) {
            l.onResponse(message);
        }
    }

    /** Calls toUser; the single gives the callee's final answer. */
    public Single<ParsedResponse> invite(String toUser, String fromUser, int mode) {
        return Single.just(dialog != null).flatMap(new SipInviteMapper(this, toUser, fromUser, mode));
    }

    /** Answers the ringing incoming call. */
    public Single<ParsedResponse> answer(String localUser, String remoteUser, int callType) {
        if (pendingInvite == null) {
            return Single.just(ParsedResponse.errorResponse(Request.INVITE, 481, "no incoming call"));
        }
        Single<ParsedResponse> answer = new SipAnwserIncomingCall(this).answer(pendingInvite).cache();
        // the call screen answers with a plain call: the 200 goes out now, whoever reads the result
        answer.subscribe(r -> { }, Logger::logException);
        return answer;
    }

    /** Declines the ringing incoming call. */
    public Single<ParsedResponse> decline() {
        if (pendingInvite == null) {
            return Single.just(ParsedResponse.errorResponse(Request.INVITE, 481, "no incoming call"));
        }
        return new SipDeclineIncomingCall(this).decline(pendingInvite);
    }

    /** Withdraws the outgoing call that has not been answered yet. */
    public void cancel() {
        try {
            ClientTransaction cancel = sipProvider.getNewClientTransaction(inviteTransaction.createCancel());
            cancel.sendRequest();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /** Ends the established call. */
    public Single<ParsedResponse> bye(String localUser, String remoteUser) {
        ByeMessage bye = new ByeMessage(this);
        return dialog != null ? bye.bye(dialog) : bye.bye(localUser, remoteUser);
    }

    /**
     * Receives from the stack (and from SIP text relayed over IMS), answers what needs an answer,
     * and passes everything on to handleRequest and handleResponse.
     */
    public class ListenerAdapter implements SipListener {

        @Override
        public void processRequest(RequestEvent event) {
            Request request = event.getRequest();
            String method = request.getMethod();
            try {
                if (Request.ACK.equals(method)) {
                    handleRequest(request);
                    return;
                }
                ServerTransaction st = event.getServerTransaction();
                if (st == null) {
                    st = sipProvider.getNewServerTransaction(request);
                }
                if (Request.INVITE.equals(method)) {
                    inviteServerTransaction = st;
                    pendingInvite = request;
                    dialog = st.getDialog();
                    Response ringing = messageFactory.createResponse(Response.RINGING, request);
                    ((ToHeader) ringing.getHeader(ToHeader.NAME)).setTag(getToTag());
                    st.sendResponse(ringing);
                } else if (Request.CANCEL.equals(method)) {
                    st.sendResponse(messageFactory.createResponse(Response.OK, request));
                    if (inviteServerTransaction != null && pendingInvite != null) {
                        inviteServerTransaction.sendResponse(
                                messageFactory.createResponse(Response.REQUEST_TERMINATED, pendingInvite));
                    }
                } else {
                    st.sendResponse(messageFactory.createResponse(Response.OK, request));
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
            handleRequest(request);
        }

        @Override
        public void processResponse(ResponseEvent event) {
            handleResponse(event.getResponse());
        }

        public void processRequest(Request request) {
            handleRequest(request);
        }

        public void processResponse(Response response) {
            handleResponse(response);
        }

        @Override
        public void processTimeout(TimeoutEvent event) {
            Logger.warn("sip timeout: %s", event.getTimeout());
        }

        @Override
        public void processIOException(IOExceptionEvent event) {
            Logger.warn("sip io error with %s:%d", event.getHost(), event.getPort());
        }

        @Override
        public void processTransactionTerminated(TransactionTerminatedEvent event) {
        }

        @Override
        public void processDialogTerminated(DialogTerminatedEvent event) {
        }
    }
}
