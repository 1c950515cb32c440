package fisher.man.crypto.params;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * An SM9 key handed to a cipher engine: the user's identity and the key bytes the device reads.
 */
public abstract class SM9KeyParameters extends AsymmetricKeyParameter {

    protected SM9KeyParameters(boolean isPrivate) {
        super(isPrivate);
    }

    public abstract byte[] getUserId();
}
