/*
 * Wraps a raw SM9 master signing public key blob, which is copied on construction and read back
 * through getData. toString reads the blob as two 4-byte header fields followed by four 32-byte
 * coordinate parts, so it needs at least 136 bytes of data.
 */
package fisher.man.jce.provider.asymmetric.sm9;

import com.velritia.Util;

import java.util.Arrays;

public class SM9MasterSignPublicKey implements SM9MasterPublicKey {
    /**
     * Copies the input so that later changes to the caller's array do not reach this key; a null
     * argument throws NullPointerException here.
     */
    public SM9MasterSignPublicKey(byte[] data) {
        this.data = new byte[data.length];
        System.arraycopy(data, 0, this.data, 0, data.length);
    }

    private byte[] data;
    @Override
    public byte[] getData() {
        return data;
    }

    @Override
    public String toString() {
      StringBuilder sb = new StringBuilder("SM9MasterSignPublicKey:").append("\n");
        // Layout: compressType at offset 0, bits at 4, then xa, xb, ya and yb at 8, 40, 72 and
        // 104; a shorter array makes arraycopy throw IndexOutOfBoundsException.
        byte[] b = new byte[4];
        System.arraycopy(data, 0, b, 0, b.length);
        sb.append("\t").append("compressType:").append(Util.ByteArrayToint(b)).append("\n");
        System.arraycopy(data, 4, b, 0, b.length);
        sb.append("\t").append("bits:").append(Util.ByteArrayToint(b)).append("\n");
        b = new byte[32];
        System.arraycopy(data, 8, b, 0, b.length);
        sb.append("\t").append("xa:").append(Arrays.toString(b)).append("\n");
        System.arraycopy(data, 40, b, 0, b.length);
        sb.append("\t").append("xb:").append(Arrays.toString(b)).append("\n");
        System.arraycopy(data, 72, b, 0, b.length);
        sb.append("\t").append("ya:").append(Arrays.toString(b)).append("\n");
        System.arraycopy(data, 104, b, 0, b.length);
        sb.append("\t").append("yb:").append(Arrays.toString(b)).append("\n");
        return sb.toString();
    }

    @Override
    public String getAlgorithm() {
        return null;
    }

    @Override
    public byte[] getEncoded() {
        // Returns an empty array rather than the stored blob.
        return new byte[0];
    }

    @Override
    public String getFormat() {
        return null;
    }
}
