package fisher.man.crypto.params;

import com.velritia.Util;

import org.bouncycastle.crypto.params.ECDomainParameters;

import java.math.BigInteger;

/**
 * An EC private key for the engines, or the number of a key kept on the device (keynum, 0 for a
 * key given by value).
 */
public class ECPrivateKeyParameters extends org.bouncycastle.crypto.params.ECPrivateKeyParameters {
    private final int keynum;

    public ECPrivateKeyParameters(BigInteger d, ECDomainParameters params) {
        this(d, params, 0);
    }

    public ECPrivateKeyParameters(BigInteger d, ECDomainParameters params, int keynum) {
        super(d, params);
        this.keynum = keynum;
    }

    public int getKeynum() {
        return keynum;
    }

    /** The key in the device's layout: the bit length 256 (4 bytes, little-endian), then d. */
    public byte[] getKey() {
        byte[] key = new byte[36];
        System.arraycopy(Util.intToByteArray(256), 0, key, 0, 4);
        System.arraycopy(Util.toFixedLenByteArray(getD(), 32), 0, key, 4, 32);
        return key;
    }
}
