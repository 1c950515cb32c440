/*
 * Holds the parts of a cipher record: two 32-byte coordinates, a 32-byte hash, and a cipher of a
 * given length. It serialises them into one byte layout. The full constructor copies each input
 * into fresh arrays of exactly those sizes.
 */
package crypto.pairing;

public class Sm2CipherData {

  public byte[] x;
  public byte[] y;
  public byte[] hash;
  public int length;
  public byte[] cipher;

  public Sm2CipherData() {
  }

  public byte[] toBytes() {
    // The 4-byte type, three 32-byte fields, the 4-byte size and the cipher; length 16 gives a
    // 120-byte buffer.
    int totalDataLength = 4 + 32 + 32 + 32 + 4 + length;
    byte[] dataBuffer = new byte[totalDataLength];

    System.arraycopy(x, 0, dataBuffer, 4, 32);
    System.arraycopy(y, 0, dataBuffer, 4 + 32, 32);
    System.arraycopy(hash, 0, dataBuffer, 4 + 32 + 32, 32);

    // size counts the three 32-byte fields and the cipher, but neither 4-byte header, so a length
    // of 16 gives 112.
    int size = 32 + 32 + 32 + length;

    // The size is written little-endian at offset 100, so 112 becomes the bytes 0x70, 0, 0, 0.
    byte[] tmpA = new byte[]{(byte) (size & 0xff), (byte) (size >> 8 & 0xff), (byte) (size >> 16 & 0xff),
        (byte) (size >> 24 & 0xff)};
    System.arraycopy(tmpA, 0, dataBuffer, 100, 4);

    // cipher must hold at least length bytes, or the copy throws.
    System.arraycopy(cipher, 0, dataBuffer, 4 + 32 + 32 + 32 + 4, length);

    return dataBuffer;
  }

  public Sm2CipherData(int id, byte[] x, byte[] y, byte[] hash, int length, byte[] cipher) {
    this.x = new byte[32];
    this.y = new byte[32];
    this.hash = new byte[32];

    System.arraycopy(x, 0, this.x, 0, 32);
    System.arraycopy(y, 0, this.y, 0, 32);
    System.arraycopy(hash, 0, this.hash, 0, 32);

    this.length = length;
    // Every source array must hold at least as many bytes as is copied from it (32 for each field,
    // length for the cipher), or arraycopy throws.
    this.cipher = new byte[length];
    System.arraycopy(cipher, 0, this.cipher, 0, length);
  }
}
