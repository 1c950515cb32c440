package fisher.man.crypto.params;

import fisher.man.jce.provider.asymmetric.sm9.SM9UserEncPirvateKey;
import fisher.man.jce.provider.asymmetric.sm9.SM9UserPrivateKey;

/**
 * Decrypting as a user: the user's private key and, from its public key, the identity.
 */
public class SM9PrivateKeyParameters extends SM9KeyParameters {
    private final SM9UserPrivateKey key;

    public SM9PrivateKeyParameters(boolean isPrivate, SM9UserPrivateKey key) {
        super(isPrivate);
        this.key = key;
    }

    @Override
    public byte[] getUserId() {
        return ((SM9UserEncPirvateKey) key).getUserPublicKey().getData();
    }

    public byte[] getUserPrivateKey() {
        return key.getData();
    }
}
