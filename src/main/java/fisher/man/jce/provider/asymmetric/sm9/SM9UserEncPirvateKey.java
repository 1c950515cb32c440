/*
 * Holds an SM9 user encryption private key, built either from a key number alone or from a copied
 * raw blob, plus a user public key that can be set later. toString picks its output by which
 * constructor was used: with no blob it prints only keyNum. Otherwise it decodes two 4-byte header
 * fields and reports only the length of the rest, never the key bytes.
 */
package fisher.man.jce.provider.asymmetric.sm9;

import com.velritia.Util;

public class SM9UserEncPirvateKey implements SM9UserPrivateKey {
    private int keyNum;
    private byte[] data;
    private SM9UserPublicKey userPublicKey;
    /**
     * Leaves data null, which toString takes as the signal for keyNum-only output.
     */
    public SM9UserEncPirvateKey(int keyNum) {
        this.keyNum = keyNum;
    }
    /**
     * keyNum stays 0 when built this way.
     */
    public SM9UserEncPirvateKey(byte[] data) {
        this.data = new byte[data.length];
        System.arraycopy(data, 0, this.data, 0, this.data.length);
    }

    @Override
    public byte[] getData() {
        return data;
    }
    public int getKeyNum() {
        return keyNum;
    }

    public SM9UserPublicKey getUserPublicKey() {
        return userPublicKey;
    }

    public void setUserPublicKey(SM9UserPublicKey userPublicKey) {
        this.userPublicKey = userPublicKey;
    }
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SM9MasterSignPublicKey:").append("\n");
        if (data == null) {
            return sb.append("\t").append("keyNum:").append(keyNum).append("\n").toString();
        }
        // The blob must hold at least 8 bytes; for example, a 40-byte blob prints "[hidden, 32
        // bytes]".
        byte[] b = new byte[4];
        System.arraycopy(data, 0, b, 0, b.length);
        sb.append("\t").append("compressType:").append(Util.ByteArrayToint(b)).append("\n");
        System.arraycopy(data, 4, b, 0, b.length);
        sb.append("\t").append("bits:").append(Util.ByteArrayToint(b)).append("\n");
        sb.append("\t").append("key:").append("[hidden, ").append(data.length - 8).append(" bytes]").append("\n");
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
