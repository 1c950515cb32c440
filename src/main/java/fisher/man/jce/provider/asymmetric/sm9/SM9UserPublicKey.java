package fisher.man.jce.provider.asymmetric.sm9;

import java.security.PublicKey;

/**
 * An SM9 user's public key: the user's identity, used with the master public key of its KGC.
 */
public class SM9UserPublicKey implements PublicKey {
    private final byte[] id;
    private SM9MasterPublicKey masterPublicKey;

    public SM9UserPublicKey(byte[] id) {
        this.id = id == null ? null : id.clone();
    }

    /** The identity bytes. */
    public byte[] getData() {
        return id;
    }

    public SM9MasterPublicKey getMasterPublicKey() {
        return masterPublicKey;
    }

    public void setMasterPublicKey(SM9MasterPublicKey masterPublicKey) {
        this.masterPublicKey = masterPublicKey;
    }

    @Override
    public String getAlgorithm() {
        return "SM9";
    }

    @Override
    public String getFormat() {
        return "RAW";
    }

    @Override
    public byte[] getEncoded() {
        return getData();
    }
}
