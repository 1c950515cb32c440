/*
 * Writes int and long values into a byte array at a given offset, most or least significant byte
 * first; the caller must leave 4 bytes of room for an int and 8 for a long, low word first.
 */
package crypto.codec;

public abstract class Pack
{
    public static void writeIntBigEndian(int n, byte[] bs, int off){
        bs[  off] = (byte)(n >>> 24);
        bs[++off] = (byte)(n >>> 16);
        bs[++off] = (byte)(n >>> 8);
        bs[++off] = (byte)(n      );
    }

    public static void writeIntLittleEndian(int n, byte[] bs, int off){

        bs[off] = (byte) n;
        bs[++off] = (byte) (n >>> 8);
        bs[++off] = (byte) (n >>> 16);
        bs[++off] = (byte) (n >>> 24);
    }

    public static void writeLongLittleEndian(long n, byte[] bs, int off){
        writeIntLittleEndian((int) n, bs, off);
        writeIntLittleEndian((int) (n >>> 32), bs ,off + 4);
    }

}
