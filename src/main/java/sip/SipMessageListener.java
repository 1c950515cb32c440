/*
 * Receives SipMessage objects built from incoming requests and responses.
 */
package sip;

import java.util.EventListener;

public interface SipMessageListener extends EventListener {
    void onRequest(SipMessage request);
    void onResponse(SipMessage response);
}
