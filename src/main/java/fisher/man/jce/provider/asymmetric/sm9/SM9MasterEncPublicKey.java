/*
 * Holds an SM9 master encryption public key block, also used as the exchange message in key
 * agreement. The block is read as a 4-byte bits header, then the 32-byte x and the 32-byte y of
 * the point. An optional hash value can be attached with setHashVal. getEncoded returns an empty
 * array, and the algorithm and format are null.
 */
package fisher.man.jce.provider.asymmetric.sm9;

import com.velritia.Util;

import java.util.Arrays;

public class SM9MasterEncPublicKey implements SM9MasterPublicKey
{
    private byte[] data;
    private byte[] hashVal;

    /**
     * Copies the input, so later changes to the caller's array do not reach this key. toString
     * needs at least 68 bytes.
     */
    public SM9MasterEncPublicKey(byte[] pub)
    {
        this.data = new byte[pub.length];
        System.arraycopy(pub, 0, this.data, 0, this.data.length);
    }
    
    /**
     * Returns the internal array, not a copy.
     */
    public byte[] getData() {
        return this.data;
    }

    public byte[] getEncoded()
    {
        return new byte[0];
    }

    public String getAlgorithm()
    {
        return null;
    }

    public String getFormat()
    {
        return null;
    }

    /**
     * Null until setHashVal is called; the agreement responder attaches a 36-byte value here.
     */
    public byte[] getHashVal() {
        return this.hashVal;
    }

    public void setHashVal(byte[] hashVal) {
        this.hashVal = new byte[hashVal.length];
        System.arraycopy(hashVal, 0, this.hashVal, 0, hashVal.length);
    }

    /**
     * Prints the header as an int, then x from bytes 4 to 35 and y from bytes 36 to 67.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SM9MasterEncPublicKey:").append("\n");

        byte[] temp = new byte[4];
        System.arraycopy(this.data, 0, temp, 0, 4);
        sb.append("\t").append("bits:").append(Util.ByteArrayToint(temp)).append("\n");

        byte[] bX = new byte[32];
        System.arraycopy(this.data, 4, bX, 0, 32);
        sb.append("\t").append("x:").append(Arrays.toString(bX)).append("\n");
        System.arraycopy(this.data, 36, bX, 0, 32);
        sb.append("\t").append("y:").append(Arrays.toString(bX)).append("\n");

        return sb.toString();
    }
}
