/*
 * Hands SIP text that the server relays in a PSipMsgFromServer to the local SIP client: the
 * client's message factory parses it as a response or a request, and the client's listener, which
 * must be a SipClient.ListenerAdapter, processes it.
 */
package com.torrirex.datamodule.providers.businesshandler;

import android.javax.sip.message.Request;
import android.javax.sip.message.Response;

import com.torrirex.ims.frequest.protocol.BaseBusinessRequest;
import com.torrirex.ims.imsprotocol.business.PSipMsgFromServer;

import java.text.ParseException;

import app.task.AppContext;
import app.chat.event.ChatEventHandler;

import android.javax.sip.SipListener;

import sip2.SipClient;

import logging.Logger;

public class BusSipMsgFromServer extends BaseBusinessRequest<PSipMsgFromServer> {
    private ChatEventHandler baseProvider;

    public BusSipMsgFromServer(ChatEventHandler baseProvider) {
        this.baseProvider = baseProvider;
    }

    /**
     * SIP text forwarded by the server requires signature verification, like the other business
     * handlers shown here.
     */
    @Override
    public Boolean isNeedSignVerify() {
        return true;
    }

    @Override
    public Boolean onRequestHandler(PSipMsgFromServer serverSipMsg) {
        //  转给sip模块处理
        SipClient client = (SipClient) AppContext.getInstance().serverConnector.connection;
        SipListener listener = client.listener;
        String msgStr = serverSipMsg.getSipMsg();
        try {
            // Only the first ten characters decide the kind: "SIP/2.0 200 OK" starts a status line
            // and becomes a Response, while "INVITE sip:" becomes a Request; substring needs at
            // least ten characters.
            String flag = msgStr.substring(0, 10).trim();
            if (flag.startsWith("SIP/2.0")) {
                // response
                Response response = client.messageFactory.createResponse(msgStr);
                ((SipClient.ListenerAdapter) listener).processResponse(response);
            } else {
                // request
                Request request = client.messageFactory.createRequest(msgStr);
                ((SipClient.ListenerAdapter) listener).processRequest(request);
            }
        } catch (ParseException e) {
            // A parse failure is logged and reported as false.
            Logger.logException(e);
            return false;
        }
        return true;
    }
}
