package sip;

import sip2.SipBaseClient;

/**
 * Holds the SIP client of the running session, for the code that receives SIP text relayed over
 * the IMS connection.
 */
public class SipManager {
    private static final SipManager INSTANCE = new SipManager();

    public SipBaseClient client;

    public static SipManager getInstance() {
        return INSTANCE;
    }
}
