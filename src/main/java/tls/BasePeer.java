package tls;

/**
 * What every peer of a call has: its id and display name.
 */
public class BasePeer {
    public String id;
    public String displayName;
}
