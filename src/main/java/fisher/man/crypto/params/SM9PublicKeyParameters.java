package fisher.man.crypto.params;

import fisher.man.jce.provider.asymmetric.sm9.SM9UserPublicKey;

/**
 * Encrypting to a user: the identity and the KGC's master encryption public key.
 */
public class SM9PublicKeyParameters extends SM9KeyParameters {
    private final SM9UserPublicKey key;

    public SM9PublicKeyParameters(boolean isPrivate, SM9UserPublicKey key) {
        super(isPrivate);
        this.key = key;
    }

    @Override
    public byte[] getUserId() {
        return key.getData();
    }

    public byte[] getMasterKey() {
        return key.getMasterPublicKey().getData();
    }
}
