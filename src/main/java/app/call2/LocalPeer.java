package app.call2;

/**
 * The local peer in a call: its id and display name, whether it can send audio (canSendMic) and
 * video (canSendWebcam), its status line, and whether a media change is under way (flagValue).
 */
public class LocalPeer {
    public String key;
    public String value;
    public Boolean canSendMic;
    public Boolean canSendWebcam;
    public String status;
    public Boolean flagValue = Boolean.FALSE;
}
