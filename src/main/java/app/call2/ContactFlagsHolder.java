package app.call2;

/**
 * The local peer in a call: its id and display name, whether it can send audio (starred) and
 * video (blocked), its status line, and whether a media change is under way (flagValue).
 */
public class ContactFlagsHolder {
    public String key;
    public String value;
    public Boolean starred;
    public Boolean blocked;
    public String status;
    public Boolean flagValue = Boolean.FALSE;
}
