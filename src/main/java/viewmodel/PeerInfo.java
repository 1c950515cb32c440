package viewmodel;

/**
 * The other party of a call as the call screen titles it.
 */
public class PeerInfo {
    public final String id;
    public final String name;
    public final String avatar;

    public PeerInfo(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }
}
