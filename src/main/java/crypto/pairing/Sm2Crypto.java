/*
 * Performs pairing-based decryption, signing and verification, plus a two-sided key derivation,
 * over curve points and groups held in a MasterKeys object. Hashing uses SM3 through Sm3Utils and
 * SoftSM3Digest, and key derivation uses MGF1. The public fields are state the caller sets up
 * front: sign requires signKey and verify requires publicKeyHash. encryptKey, encodingMode,
 * keyLength and hashLength shape decrypt. encrypt and recoverPlaintext follow one pattern:
 * validate the peer's point, compute three pairing values U, V and W, and feed ciphertext, tag,
 * both points and U, V, W to MGF1. Around that, each produces or checks a 32-byte hash over a
 * 0x82-prefixed block.
 */
package crypto.pairing;

import app.databinding.KeyBundle;
import field.Element;
import app.state.SelectionState;
import app.state.StateCipher;
import curve.CurvePoint;
import curve.PairingCurve;
import sm3util.Sm3Utils;

import com.drabeza.SoftSM3Digest;
import com.velritia.Util;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

public class Sm2Crypto {

  public DerivedKey signKey;
  public DerivedKey encryptKey;
  public byte[] publicKeyHash;
  public int encodingMode;
  public int keyLength;
  public int hashLength;

  public final byte[] decrypt(Sm2CipherData cipherData, MasterKeys params) throws Exception {
    // Parse elliptic curve point coordinates
    byte[] xCoord = new byte[cipherData.x.length + 1];
    byte[] yCoord = new byte[cipherData.x.length + 1];
    xCoord[0] = 0;
    yCoord[0] = 0;
    System.arraycopy(cipherData.x, 0, xCoord, 1, 32);
    System.arraycopy(cipherData.y, 0, yCoord, 1, 32);

    BigInteger xValue = new BigInteger(xCoord);
    BigInteger yValue = new BigInteger(yCoord);

    // Extract the cipher text and the hash from the cipher data
    byte[] cipherText = new byte[cipherData.length];
    byte[] hashFromCipherText = new byte[32];
    System.arraycopy(cipherData.cipher, 0, cipherText, 0, cipherData.length);
    System.arraycopy(cipherData.hash, 0, hashFromCipherText, 0, 32);

    // Construct the elliptic curve point and perform cryptographic operations
    CurvePoint pointFromCipherData;
    // Any failure while building the point, and an isValid result of false, are both reported as
    // the same "c1 is invalid" message.
    try {
      PairingCurve signCurve = params.signGroup;
      pointFromCipherData = new CurvePoint(signCurve);

      pointFromCipherData.x.setFromBigInteger(xValue);
      pointFromCipherData.y.setFromBigInteger(yValue);
      pointFromCipherData.infFlag = 0;
      if (!pointFromCipherData.isValid()) {
        throw new Exception("c1 is invalid");
      }
    } catch (Exception e) {
      throw new Exception("c1 is invalid");
    }

    // Pairing the ciphertext point with the decryption key gives the shared value. Its bytes,
    // together with the point and publicKeyHash, form the KDF input.
    byte[] pairResult = Sm3Utils.toBytes(params.pair(pointFromCipherData, (CurvePoint) encryptKey.value));

    byte[] mac;
    byte[] plainText;

    // Calculate key and hash based on encoding mode
    if (encodingMode == 0) {
      int kdfOutputLength = cipherText.length * 8 + hashLength * 8;
      byte[] kdfInput = Sm3Utils.concat(Sm3Utils.concat(pointFromCipherData.toBytes(), pairResult),
          publicKeyHash);
      byte[] kdfOutput = Sm3Utils.mgf1(kdfInput, kdfOutputLength);

      byte[] key = new byte[cipherText.length];
      mac = new byte[hashLength];
      System.arraycopy(kdfOutput, 0, key, 0, key.length);
      // The mac bytes come straight after the key in the same KDF output.
      System.arraycopy(kdfOutput, cipherText.length, mac, 0, hashLength);

      // Reject an all-zero key
      if (isAllZero(key)) {
        throw new Exception("k1 is zero");
      }

      plainText = Sm3Utils.xor(cipherText, key);
    } else {
      int kdfOutputLength = keyLength * 8 + hashLength * 8;
      byte[] kdfInput = Sm3Utils.concat(Sm3Utils.concat(pointFromCipherData.toBytes(), pairResult),
          publicKeyHash);
      byte[] kdfOutput = Sm3Utils.mgf1(kdfInput, kdfOutputLength);

      byte[] key = new byte[keyLength];
      mac = new byte[hashLength];
      System.arraycopy(kdfOutput, 0, key, 0, key.length);
      System.arraycopy(kdfOutput, keyLength, mac, 0, hashLength);

      byte[] keyBytes = key.clone();
      byte[] decryptedData = new byte[cipherText.length];

      try {
        SelectionState selection = new SelectionState();
        selection.enabled = true;
        selection.level = 0;

        StateCipher cipherX = new StateCipher();
        cipherX.setKey(selection, keyBytes);
        byte[] result_x = cipherX.crypt(selection, cipherText);
        decryptedData = result_x;
      } catch (Exception e) {
        // The exception is rethrown, so decrypt fails instead of returning the zero-filled buffer.
        e.printStackTrace();
        throw e;
      }

      plainText = decryptedData;
    }

    // Verify the hash
    byte[] hashedData = Sm3Utils.hashPair(mac, cipherText);
    if (!Arrays.equals(hashedData, hashFromCipherText)) {
      throw new Exception("mac not right");
    }

    return plainText;
  }

  /**
   * Computes the sender side. It returns MGF1 output of encryptedBlock.version length, writes a
   * 32-byte confirmation hash into outputBuffer, and sets the block's pointB to r times B.
   * outputBuffer needs at least 32 bytes.
   */
  public byte[] encrypt(MasterKeys params, byte[] outputBuffer, EncryptedBlock encryptedBlock)
      throws Exception {
    BigInteger aValue = params.order;
    CurvePoint signConfig = params.signBase;
    CurvePoint encryptSignParams = params.encryptBase;
    CurvePoint ePointSign1 = params.encryptPoint;

    // Append the trailing 0x03 byte
    byte[] combinedAuthCipher = new byte[encryptedBlock.cipherText.length + 1];
    System.arraycopy(encryptedBlock.cipherText, 0, combinedAuthCipher, 0,
        encryptedBlock.cipherText.length);
    combinedAuthCipher[encryptedBlock.cipherText.length] = 0x03;

    // Hash to range
    BigInteger bValue = Sm3Utils.hashToRange(combinedAuthCipher, aValue, (byte) 0x01);

    // Calculate ePointSignB
    CurvePoint ePointSignB = new CurvePoint(signConfig);
    ePointSignB.mul(bValue);
    ePointSignB.add(ePointSign1);

    // Generate a random number r-value
    BigInteger rValue;
    // Resampling keeps r in [1, order - 1]. Drawing bitLength bits yields at most twice the order,
    // so under about half of the draws are rejected.
    do {
      rValue = new BigInteger(aValue.bitLength(), new SecureRandom());
    } while (rValue.compareTo(aValue) >= 0 ||
        rValue.compareTo(BigInteger.ONE) < 0);

    // Calculate ePointSignBR
    CurvePoint ePointSignBR = new CurvePoint(ePointSignB);
    ePointSignBR.mul(rValue);

    // Validate Ra
    try {
      PairingCurve signCurve = params.signGroup;
      Element raX = signCurve.baseField.newElement();
      Element raY = signCurve.baseField.newElement();

      raX.setFromBigInteger(encryptedBlock.pointA.x.toBigInteger());
      raY.setFromBigInteger(encryptedBlock.pointA.y.toBigInteger());
      if (!encryptedBlock.pointA.isValid()) {
        throw new Exception("Ra is invalid");
      }
    } catch (Exception e) {
      throw new Exception("Ra is invalid");
    }

    // Perform pairings
    Element pairAE = params.pair(encryptedBlock.pointA, (CurvePoint) encryptedBlock.key.value);
    Element pairSignE1 = params.pair(ePointSign1, encryptSignParams);
    Element encryptedAE = pairSignE1.pow(rValue);

    // Compute values U, V, W
    Element U = pairAE;
    Element V = encryptedAE;
    // duplicate() before pow keeps U as the plain pairing of Ra with the key, while W is that
    // pairing raised to r.
    Element W = pairAE.duplicate().pow(rValue);

    // Convert fields to byte arrays
    byte[] uBytes = Sm3Utils.toBytes(U);
    byte[] vBytes = Sm3Utils.toBytes(V);
    byte[] wBytes = Sm3Utils.toBytes(W);

    // Convert points to byte arrays
    byte[] ra = encryptedBlock.pointA.toBytes();
    byte[] rb = ePointSignBR.toBytes();

    // Generate KDF using MGF1 with concatenated ciphertext, authentication code, Ra, Rb, U, V, W
    byte[] concatenatedData = Sm3Utils.concat(
        Sm3Utils.concat(
            Sm3Utils.concat(
                Sm3Utils.concat(
                    Sm3Utils.concat(
                        Sm3Utils.concat(
                            encryptedBlock.cipherText,
                            encryptedBlock.mac
                        ),
                        ra
                    ),
                    rb
                ),
                uBytes
            ),
            vBytes
        ),
        wBytes
    );
    byte[] kdfBytes = Sm3Utils.mgf1(concatenatedData, encryptedBlock.version);

    // Compute and store output
    int hashLength = 32;
    // This check runs after the pairings and the KDF, so a short buffer fails only after that work
    // is done.
    if (outputBuffer.length < hashLength) {
      throw new Exception("output hash length not enough");
    }

    // Compute hash
    byte[] tk = Sm3Utils.concat(Sm3Utils.concat(vBytes, wBytes),
        encryptedBlock.cipherText);
    tk = Sm3Utils.concat(tk, encryptedBlock.mac);
    tk = Sm3Utils.concat(tk, Sm3Utils.concat(ra, rb));

    // Declare digest
    SoftSM3Digest digest = new SoftSM3Digest();

    byte[] out = new byte[32];
    byte[] block = new byte[uBytes.length + 1];
    block[0] = (byte) 0x82;
    System.arraycopy(uBytes, 0, block, 1, uBytes.length);

    digest.reset();
    digest.update(tk, 0, tk.length);
    digest.doFinal(out, 0);

    byte[] swapA = new byte[32];
    System.arraycopy(out, 0, swapA, 0, 32);

    byte[] swapB = new byte[uBytes.length];
    System.arraycopy(uBytes, 0, swapB, 0, uBytes.length);

    byte[] swappedData = Sm3Utils.concat(block, out);
    digest.reset();
    digest.update(swappedData, 0, swappedData.length);
    digest.doFinal(outputBuffer, 0);

    // Set the public point B in the encrypt block
    encryptedBlock.pointB = new CurvePoint(ePointSignBR);

    return kdfBytes;
  }

  /**
   * Draws r until s = (r - h) mod order is nonzero, then returns T = s times signKey, together
   * with h as a 32-byte array.
   */
  public final KeyBundle sign(byte[] message, MasterKeys params) throws Exception {
    if (signKey == null) {
      throw new Exception("not initial for sign");
    }

    // w is computed once outside the loop. Each attempt duplicates it before raising it to r.
    Element w = params.pair(params.signBase, params.signPoint);

    BigInteger aValue = params.order;
    BigInteger rValue;
    while (true) {
      BigInteger ri = new BigInteger(aValue.bitLength(), new SecureRandom());

      if (ri.compareTo(aValue) < 0) {
        Element wtemp = w.duplicate().pow(ri);

        byte[] dataBytes = Sm3Utils.concat(message, Sm3Utils.toBytes(wtemp));
        // h uses tag byte 0x02. verify recomputes it with the same tag and compares it against R.
        rValue = Sm3Utils.hashToRange(dataBytes, aValue, (byte) 0x02);

        // With order 11, r = 3 and h = 7 give s = (3 - 7) mod 11 = 7. If s is 0, the loop draws
        // again instead of signing with the identity.
        BigInteger siValue = ri.subtract(rValue).mod(aValue);

        if (!siValue.equals(BigInteger.ZERO)) {
          CurvePoint signKeyValue = (CurvePoint) signKey.value;
          CurvePoint T = new CurvePoint(signKeyValue);
          T.mul(siValue);

          // h goes in as 32 bytes, right-aligned.
          KeyBundle signature = new KeyBundle(T.x.toBytes(), T.y.toBytes(), Util.toFixedLenByteArray(rValue, 32), T);
          return signature;
        }
      }
    }
  }

  /**
   * Computes the receiver side. It validates Rb, computes U, V and W with message.scalar, checks
   * message.seed when present, and returns MGF1 output of message.type length.
   */
  public byte[] recoverPlaintext(MasterKeys params, byte[] decryptBuffer, KeyState message)
      throws Exception {
    CurvePoint encryptSignParams = params.encryptBase;
    CurvePoint ePointSign1 = params.encryptPoint;

    // Validate Rb
    try {
      PairingCurve signCurve = params.signGroup;
      Element rbX = signCurve.baseField.newElement();
      Element rbY = signCurve.baseField.newElement();

      rbX.setFromBigInteger(message.pointB.x.toBigInteger());
      rbY.setFromBigInteger(message.pointB.y.toBigInteger());
      if (!message.pointB.isValid()) {
        throw new Exception("Rb is invalid");
      }
    } catch (Exception e) {
      throw new Exception("Rb is invalid");
    }

    // Compute pairings
    Element pairSignE = params.pair(ePointSign1, encryptSignParams);
    Element pairSignE1 = pairSignE.pow(message.scalar);
    Element pairAE = params.pair(message.pointB, (CurvePoint) message.key.value);
    // duplicate() keeps V as the plain pairing, while W is that pairing raised to scalar.
    Element encryptedAE = pairAE.duplicate().pow(message.scalar);

    // Compute values U, V, W
    Element U = pairSignE1;
    Element V = pairAE;
    Element W = encryptedAE;

    // Convert fields to byte arrays
    byte[] uBytes = Sm3Utils.toBytes(U);
    byte[] vBytes = Sm3Utils.toBytes(V);
    byte[] wBytes = Sm3Utils.toBytes(W);

    // Convert points to byte arrays
    byte[] ra = message.pointA.toBytes();
    byte[] rb = message.pointB.toBytes();

    byte[] tk;
    // A null seed skips the confirmation check and goes straight to key derivation.
    if (message.seed != null) {
      // Constants
      int hashLength = 32;
      // A seed shorter than 32 bytes throws here. A longer one passes this check, but
      // Arrays.equals then fails because tk is exactly 32 bytes.
      if (message.seed.length < hashLength) {
        throw new Exception("input hash length not enough");
      }

      tk = new byte[hashLength];
      // The hash layout matches encrypt: V, W, ciphertext, tag, Ra and Rb are hashed, then 0x82, U
      // and that digest are hashed again.
      byte[] ktail = Sm3Utils.concat(
          Sm3Utils.concat(
              Sm3Utils.concat(Sm3Utils.concat(vBytes, wBytes), message.ciphertext),
              message.tag),
          Sm3Utils.concat(ra, rb)
      );

      // Declare MAC
      SoftSM3Digest digest = new SoftSM3Digest();

      byte[] out = new byte[32];
      byte[] block = new byte[uBytes.length + 1];
      block[0] = (byte) 0x82;
      System.arraycopy(uBytes, 0, block, 1, uBytes.length);

      digest.reset();
      digest.update(ktail, 0, ktail.length);
      digest.doFinal(out, 0);

      byte[] concat = Sm3Utils.concat(block, out);

      digest.reset();
      digest.update(concat, 0, concat.length);
      digest.doFinal(tk, 0);

      if (!Arrays.equals(tk, message.seed)) {
        throw new Exception("Hash not equal");
      }
    }

    // Kdf
    byte[] kdfStr = Sm3Utils.concat(
        Sm3Utils.concat(
            Sm3Utils.concat(
                Sm3Utils.concat(
                    Sm3Utils.concat(
                        Sm3Utils.concat(message.ciphertext, message.tag),
                        ra),
                    rb),
                uBytes),
            vBytes),
        wBytes
    );

    return Sm3Utils.mgf1(kdfStr, message.type);
  }

  /**
   * Recomputes w as e(T, hSig times encryptBase plus signPoint) times e(signBase, signPoint)
   * raised to R. It accepts only when hashing the message with w under tag 0x02 gives R back.
   */
  public final boolean verify(KeyBundle signature, byte[] message, MasterKeys params) throws Exception {
    if (publicKeyHash == null) {
      throw new Exception("not initial for verify");
    }

    BigInteger aValue = params.order;

    CurvePoint signGroup = params.signBase;
    CurvePoint p1 = params.encryptBase;
    CurvePoint s;
    CurvePoint T;

    // Parse R value
    byte[] xBytes = (byte[]) signature.keySecond;
    // The zero leading byte keeps R non-negative; keySecond (h) must have at least 32 bytes, and only
    // the first 32 are read.
    byte[] rValue = new byte[xBytes.length + 1];
    rValue[0] = 0;
    System.arraycopy(xBytes, 0, rValue, 1, 32);
    BigInteger R = new BigInteger(rValue);

    // Check if R is in valid range
    if (R.compareTo(BigInteger.ONE) < 0 || R.compareTo(aValue) >= 0) {
      return false;
    }

    // Validate T point
    T = (CurvePoint) signature.root;
    // An invalid T returns false instead of throwing.
    boolean parsed = T.isValid();
    if (!parsed) {
      return false;
    }

    // Compute U
    Element U = params.pair(signGroup, params.signPoint).pow(R);

    // Compute hSig
    byte[] concat = Sm3Utils.concat(publicKeyHash, new byte[]{0x01});
    // hSig comes from publicKeyHash followed by 0x01, reduced with tag byte 0x01.
    BigInteger hSig = Sm3Utils.hashToRange(concat, aValue, (byte) 0x01);

    // Compute S
    s = new CurvePoint(p1);
    s.mul(hSig);
    s.add(params.signPoint);

    // Compute signature
    Element pair2 = params.pair(T, s);
    Element wsig = pair2.mul(U);
    byte[] concat2 = Sm3Utils.concat(message, Sm3Utils.toBytes(wsig));

    BigInteger vSig = Sm3Utils.hashToRange(concat2, aValue, (byte) 0x02);

    return vSig.equals(R);
  }

  /**
   * An empty array returns true, so in mode 0 an empty ciphertext gives an empty key and decrypt
   * throws "k1 is zero".
   */
  public final boolean isAllZero(byte[] buffer) {
    for (byte b : buffer) {
      if (b != 0) {
        return false;
      }
    }
    return true;
  }
}
