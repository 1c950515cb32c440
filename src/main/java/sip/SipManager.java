package sip;

/**
 * The one SIP manager of the process; the SIP client itself is held by the session's server
 * connector.
 */
public class SipManager {
    private static final SipManager INSTANCE = new SipManager();

    public static SipManager getInstance() {
        return INSTANCE;
    }
}
