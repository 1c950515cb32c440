/*
 * Receives incoming SIP requests and responses, gets a send's result code by call and receiver id,
 * and exposes its SipProvider.
 */
package sip;

import android.javax.sip.SipProvider;
import android.javax.sip.message.Request;
import android.javax.sip.message.Response;

public interface SipHandler {

    public void handleRequest(Request request);

    public void handleResponse(Response response);

    public void onSendResult(String callId, String receiveId, int code);

    public SipProvider getSipProvider();

}
