/*
 * Holds a copied SM9 user signing private key blob and, optionally, the master signing public key
 * it belongs to. toString decodes the first 4 bytes as the bit count and prints only the size of
 * the remaining bytes, so the key material itself is not shown.
 */
package fisher.man.jce.provider.asymmetric.sm9;

import com.velritia.Util;

import java.security.PublicKey;

public class SM9UserSignPrivateKey implements SM9UserPrivateKey {
    private SM9MasterSignPublicKey masterSignPublicKey;
    private byte[] data;
    public  SM9UserSignPrivateKey(byte[] data) {
        this.data = new byte[data.length];
        System.arraycopy(data, 0, this.data, 0, data.length);
    }

    @Override
    public byte[] getData() {
        return data;
    }

    public SM9MasterSignPublicKey getMasterSignPublicKey() {
        return masterSignPublicKey;
    }

    /**
     * Takes the general PublicKey type but throws IllegalArgumentException for anything that is
     * not an SM9MasterSignPublicKey, null included, since instanceof is false for null.
     */
    public void setMasterSignPublicKey(PublicKey publicKey) {
        if (!(publicKey instanceof SM9MasterSignPublicKey)) {
            throw new IllegalArgumentException("pubkey is not SM9MasterSignPublicKey");
        }
        this.masterSignPublicKey = (SM9MasterSignPublicKey) publicKey;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SM9UserSignPrivateKey:").append("\n");
        byte[] b = new byte[4];
        // offset counts the header bytes consumed; a 36-byte blob prints "[hidden, 32 bytes]", and
        // fewer than 4 bytes makes arraycopy throw.
        int offset = 0;
        System.arraycopy(data, offset, b, 0, b.length);
        offset += 4;
        sb.append("\t").append("bits:").append(Util.ByteArrayToint(b)).append("\n");
        sb.append("\t").append("key:").append("[hidden, ").append(data.length - offset).append(" bytes]").append("\n");
        return sb.toString();
    }

    @Override
    public String getAlgorithm() {
        return null;
    }

    @Override
    public byte[] getEncoded() {
        return new byte[0];
    }

    @Override
    public String getFormat() {
        return null;
    }
}
