/*
 * Turns SM9 ASN.1 structures into the fixed-size byte layouts that the native library takes. The
 * cipher layout holds the encryption type as bytes from Util.intToByteArray, then a 64-byte C1, a
 * 32-byte C3, a length field and the ciphertext, all in a 360-byte buffer whose unused tail stays
 * zero. The signature layout is a 32-byte H followed by a 64-byte S. checkLength rejects any
 * component of the wrong size with IllegalArgumentException.
 */
package fisher.man.jce.provider.asymmetric.sm9;

import com.velritia.Util;

import fisher.man.asn1.sm9.SM9Cipher;
import fisher.man.asn1.sm9.SM9Signature;

public class SM9Convert {
    /**
     * 将SM9Cipher中ASN.1结构转换为Fisec字节结构
     *
     * @param sm9Cipher SM9加密后的ASN.1结构
     * @return Fisec字节结构
     */
    public static byte[] sm9CipherToTorrirexBytes(SM9Cipher sm9Cipher) {
        byte[] torrirexBytes = new byte[360];
        int offset = 0;
        byte[] c1 = sm9Cipher.getC1().getBytes();
        byte[] c3 = sm9Cipher.getC3().getOctets();
        byte[] fiCipher = sm9Cipher.getCipherText().getOctets();
        checkLength(c1, 64, "C1");
        checkLength(c3, 32, "C3");
        //fi_en_type
        byte[] fienType = Util.intToByteArray(sm9Cipher.getEnType().getValue().intValue());
        System.arraycopy(fienType, 0, torrirexBytes, offset, fienType.length);
        offset += fienType.length;
        //fi_c1
        System.arraycopy(c1, 0, torrirexBytes, offset, 64);
        offset += 64;
        //fi_c3
        System.arraycopy(c3, 0, torrirexBytes, offset, 32);
        offset += 32;
        //fi_cipherlen
        byte[] fiCipherlen = Util.intToByteArray(fiCipher.length + 64 + 32);
        System.arraycopy(fiCipherlen, 0, torrirexBytes, offset, fiCipherlen.length);
        offset += fiCipherlen.length;
        //fi_cipher
        if (fiCipher.length > torrirexBytes.length - offset) {
            throw new IllegalArgumentException("SM9 cipher text too long");
        }
        System.arraycopy(fiCipher, 0, torrirexBytes, offset, fiCipher.length);
        return torrirexBytes;
    }

    /**
     * 将SM9Signature中ASN.1结构转换为Fisec字节结构
     *
     * @param signature SM9签名后的ASN.1结构
     * @return Fisec字节结构
     */
    public static byte[] sm9SignatureToTorrirexBytes(SM9Signature signature) {
        byte[] fisigintfm = new byte[96];
        byte[] h = signature.getH().getOctets();
        byte[] s = signature.getS().getBytes();
        checkLength(h, 32, "H");
        checkLength(s, 64, "S");
        //fi_signature_H
        System.arraycopy(h, 0, fisigintfm, 0, 32);
        //fi_signature_S
        System.arraycopy(s, 0, fisigintfm, 32, 64);
        return fisigintfm;
    }

    private static void checkLength(byte[] value, int expected, String name) {
        // A null array counts as a wrong length, so both cases raise the same exception.
        if (value == null || value.length != expected) {
            throw new IllegalArgumentException("invalid SM9 " + name + " length");
        }
    }
}
