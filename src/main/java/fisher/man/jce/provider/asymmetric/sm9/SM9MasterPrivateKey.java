/*
 * Wraps the raw bytes of an SM9 master private key as a PrivateKey. The buffer is copied in, and a
 * null input becomes 36 zero bytes. getEncoded exposes the internal array, and the algorithm and
 * format are null. toString prints only the 4-byte header.
 */
package fisher.man.jce.provider.asymmetric.sm9;

import com.velritia.Util;

import java.security.PrivateKey;

public class SM9MasterPrivateKey
        implements PrivateKey {
    private byte[] data;

    /**
     * The 36-byte default matches the size the key pair generator allocates for master private
     * keys.
     */
    public SM9MasterPrivateKey(byte[] prv) {
        if (prv == null) {
            this.data = new byte[36];
        } else {
            this.data = new byte[prv.length];
            System.arraycopy(prv, 0, this.data, 0, this.data.length);
        }
    }

    /**
     * Returns the internal array, so changing the result changes this key.
     */
    public byte[] getEncoded() {
        return this.data;
    }

    public String getAlgorithm() {
        return null;
    }

    public String getFormat() {
        return null;
    }

    /**
     * Only the first four bytes are decoded; the secret part is printed as a fixed placeholder. At
     * least 4 bytes are needed.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SM9MasterPrivateKey:").append("\n");

        byte[] temp = new byte[4];
        System.arraycopy(this.data, 0, temp, 0, 4);
        sb.append("\t").append("bit:").append(Util.ByteArrayToint(temp)).append("\n");

        sb.append("\t").append("s:").append("[hidden, 32 bytes]").append("\n");

        return sb.toString();
    }
}
