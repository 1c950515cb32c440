/*
 * Holds a curve point's coordinates as 32-byte chunks, split according to the role passed to the
 * constructor, and packs them back into one key buffer. Role 1 keeps the first 32 bytes of each
 * coordinate. Role 0 keeps both halves of each coordinate from 64-byte encodings. Any other role
 * leaves the state at -1 and every array null. The state set here decides which layout getKeyBytes
 * produces.
 */
package crypto.pairing;

import curve.CurvePoint;

public class KeyExchangeSession {

  public int state = -1;
  public CurvePoint params;
  public byte[] xHigh;
  public byte[] xLow;
  public byte[] yHigh;
  public byte[] yLow;

  public KeyExchangeSession(CurvePoint ecParams, int role) {
    this.params = ecParams;

    if (role == 1) {
      // Role 1 needs each coordinate's encoding to be at least 32 bytes, or arraycopy throws.
      xHigh = new byte[32];
      yHigh = new byte[32];

      byte[] pointBX = ecParams.x.toBytes();
      byte[] pointCY = ecParams.y.toBytes();

      System.arraycopy(pointBX, 0, xHigh, 0, 32);
      System.arraycopy(pointCY, 0, yHigh, 0, 32);

      state = 1;
    } else if (role == 0) {
      // Each coordinate is split into two 32-byte halves
      byte[] pointB = ecParams.x.toBytes();
      byte[] pointC = ecParams.y.toBytes();

      xHigh = new byte[32];
      xLow = new byte[32];
      yHigh = new byte[32];
      yLow = new byte[32];

      // Bytes 32..63 go to the high half and bytes 0..31 to the low half, so role 0 needs 64-byte
      // encodings.
      System.arraycopy(pointB, 32, xHigh, 0, 32);
      System.arraycopy(pointB, 0, xLow, 0, 32);
      System.arraycopy(pointC, 32, yHigh, 0, 32);
      System.arraycopy(pointC, 0, yLow, 0, 32);

      state = 0;
    } else {
      state = -1;
    }
  }

  /**
   * For role 0 the halves are written high before low. Bytes 32..63 of x land at 0..31, x's bytes
   * 0..31 land at 32..63, and y follows at 64..127. State -1 returns null.
   */
  public byte[] getKeyBytes() {
    if (state == 1) {
      byte[] keyBuffer = new byte[64];

      System.arraycopy(xHigh, 0, keyBuffer, 0, 32);
      System.arraycopy(yHigh, 0, keyBuffer, 32, 32);

      return keyBuffer;
    } else if (state == 0) {
      byte[] keyBuffer = new byte[128];

      System.arraycopy(xHigh, 0, keyBuffer, 0, 32);
      System.arraycopy(xLow, 0, keyBuffer, 32, 32);
      System.arraycopy(yHigh, 0, keyBuffer, 64, 32);
      System.arraycopy(yLow, 0, keyBuffer, 96, 32);

      return keyBuffer;
    }

    return null;
  }
}
