package fisher.man.jce.provider.asymmetric.sm9;

import java.security.SecureRandom;

/**
 * A SecureRandom that tells SM9KeyPairGenerator which device key index to use and whether to
 * generate a key there or export the one it holds.
 */
public class SM9SecureRandom extends SecureRandom {
    private final int keyIndex;
    private final boolean gen;

    public SM9SecureRandom(int keyIndex, boolean gen) {
        this.keyIndex = keyIndex;
        this.gen = gen;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public boolean isGen() {
        return gen;
    }
}
