/*
 * Protects TLS record payloads with one AEAD engine per direction under TLS 1.2 or TLS 1.3. The
 * constructor keys both engines, from a derived key block under 1.2 or from the traffic secrets
 * through initTls13Keys under 1.3, and fixes the nonce scheme. f seals a plaintext into a new
 * buffer that leaves room for a header, and c opens a record in place; each builds a per-record
 * nonce and passes buildAdditionalData's bytes to init before doFinal. d, a and b convert between
 * plaintext and record sizes.
 */
package crypto.tls2;

import crypto.tls.e0_2;
import crypto.tls.i0_2;
import crypto.tls.j1_2;
import crypto.tls.n2_2;

import crypto.curve.g_2;
import crypto.curve.j_2;
import crypto.curve.l_2;
import crypto.curve.o_2;
import crypto.curve.u;

import i0.b;

import java.io.IOException;

/**
 * TLS记录层的AEAD加解密实现
 */
public class RecordCipher implements g_2 {

    public final b context;
    public final boolean tls13;
    public final CipherEngine readCipher;
    public final CipherEngine writeCipher;
    public final int keyLength;
    public final int ivLength;
    public final int recordMode;//1: fixed iv + explicit nonce, 2: iv xor sequence number
    public final int explicitNonceLength;
    public final int tagLength;

    /**
     * Fixed IV parts: 4 bytes in mode 1, where an 8-byte explicit nonce follows, or 12 bytes in
     * mode 2, XORed with the sequence number.
     */
    public final byte[] readIv;
    public final byte[] writeIv;

    @Override
    public boolean e() {
        return tls13;
    }

    @Override
    public int d(int plaintextLength, int plaintextLimit) {
        // Under TLS 1.3 the plaintext is capped at plaintextLimit and the inner type byte added,
        // so 100 bytes with a 16-byte tag give 117; under TLS 1.2 mode 1 it is 100 + 16 + 8 = 124.
        if (tls13) {
            plaintextLength = Math.min(plaintextLimit, plaintextLength) + 1;
        }
        return plaintextLength + tagLength + explicitNonceLength;
    }

    @Override
    public int a(int plaintextLength) {
        return tls13 ?
                plaintextLength + tagLength + explicitNonceLength + 1 :
                    plaintextLength + tagLength + explicitNonceLength;
    }

    @Override
    public int b(int ciphertextLength) {
        // Inverse of a: 117 record bytes under TLS 1.3 with a 16-byte tag leave room for 100
        // plaintext bytes; inputs shorter than the overhead give a negative result.
        return tls13 ?
                ciphertextLength - tagLength - explicitNonceLength - 1 :
                    ciphertextLength - tagLength - explicitNonceLength;
    }

    @Override
    public l_2 c(long recordSeq, short recordType, e0_2 clientVersion,
                         byte[] ciphertext, int offset, int length) throws IOException {
        // Records shorter than tag, explicit nonce and the TLS 1.3 type byte are refused with code
        // 50 before decryption; under TLS 1.2 mode 1 with a 16-byte tag that is under 24 bytes.
        if (length - tagLength - explicitNonceLength - (tls13 ? 1 : 0) < 0) {
            throw new j1_2((short) 50, null, null);
        }

        int nonceLength = explicitNonceLength + writeIv.length;
        byte[] nonce = new byte[nonceLength];

        switch (recordMode) {
        case 1:
            // Mode 1 nonce: the 4 fixed IV bytes followed by the 8 explicit nonce bytes read from
            // the start of the record.
            System.arraycopy(writeIv, 0, nonce, 0, writeIv.length);
            System.arraycopy(ciphertext, offset, nonce, nonce.length - explicitNonceLength,
                    explicitNonceLength);
            break;
        case 2:
            // Mode 2 nonce: the sequence number goes into the last 8 of the 12 bytes, then the
            // whole array is XORed with the IV, so no nonce travels in the record.
            n2_2.g1(recordSeq, nonce,
                    nonce.length - 8);
            for (int i = 0; i < writeIv.length; i++) {
                nonce[i] ^= writeIv[i];
            }
            break;
        default:
            throw new j1_2((short) 80, null, null);
        }

        offset += explicitNonceLength;
        length -= explicitNonceLength;

        int outputLimit = writeCipher.getOutputSize(length);

        // TLS 1.2 additional data carries outputLimit, the engine's output size for this body; TLS
        // 1.3 uses the record length including any explicit nonce.
        byte[] additionalData = buildAdditionalData(recordSeq, recordType, clientVersion,
                length + explicitNonceLength, outputLimit);

        int len;
        try {
            writeCipher.init(nonce, tagLength, additionalData);
            len = writeCipher.doFinal(ciphertext, offset, length, n2_2.f, ciphertext, offset);
        } catch (Exception e) {
            throw new j1_2((short) 20, null, e);
        }

        // Output overwrites the ciphertext at the same offset; any length other than outputLimit
        // is refused with code 80.
        if (len != outputLimit) {
            throw new j1_2((short) 80, null, null);
        }

        // Trace: output 41 16 00 00 with len 4 scans back past both zeros and stops at index 1, so
        // the type becomes 0x16 and the content length 1; output of zeros only throws code 10.
        if (tls13) {
            // 去掉末尾的零填充，最后一个非零字节是真实的记录类型
            do {
                if (len < 1) {
                    throw new j1_2((short) 10, null, null);
                }
            } while (ciphertext[offset + --len] == (byte) 0x00);

            recordType = (short) (ciphertext[offset + len] & 0xFF);
        }

        return new l_2(ciphertext, offset, len, recordType);
    }

    @Override
    public o_2 f(long recordSeq, short recordType, e0_2 protocolVersion,
                         int headerAllocation, byte[] plaintext, int plaintextOffset, int plaintextLength) throws IOException {
        // Mode 1 nonce: fixed IV followed by the sequence number as the 8 explicit bytes, which
        // are then copied in front of the encrypted body.
        int nonceLength = writeIv.length + explicitNonceLength;
        byte[] nonce = new byte[nonceLength];

        switch (recordMode) {
        case 1:
            System.arraycopy(readIv, 0, nonce, 0, readIv.length);
            n2_2.g1(recordSeq, nonce, readIv.length);
            break;
        case 2:
            n2_2.g1(recordSeq, nonce,
                    nonce.length - 8);
            for (int i = 0; i < readIv.length; i++) {
                nonce[i] ^= readIv[i];
            }
            break;
        default:
            throw new j1_2((short) 80, null, null);
        }

        // Buffer layout: headerAllocation bytes left for the caller, then the explicit nonce, then
        // the engine's output; under TLS 1.3 the inner type byte counts toward the input size.
        int ciphertextLength = readCipher.getOutputSize((tls13 ? 1 : 0) + plaintextLength)
                + explicitNonceLength;
        byte[] ciphertext = new byte[headerAllocation + ciphertextLength];
        int encryptOffset = headerAllocation;
        int encryptLength = ciphertextLength;
        if (explicitNonceLength != 0) {
            System.arraycopy(nonce, nonce.length - explicitNonceLength, ciphertext, headerAllocation,
                    explicitNonceLength);
            encryptOffset += explicitNonceLength;
            encryptLength -= explicitNonceLength;
        }

        // TLS1.3 的外层记录类型固定为23，真实类型放在明文末尾
        short outerRecordType = recordType;
        if (tls13) {
            outerRecordType = 23;
        }

        byte[] additionalData = buildAdditionalData(recordSeq, outerRecordType, protocolVersion,
                ciphertextLength, plaintextLength);

        int len;
        try {
            readCipher.init(nonce, tagLength, additionalData);

            byte[] extraInput = tls13 ? new byte[] { (byte) recordType } : n2_2.f;

            len = readCipher.doFinal(plaintext, plaintextOffset, plaintextLength, extraInput, ciphertext,
                    encryptOffset);
        } catch (Exception e) {
            throw new j1_2((short) 80, null, e);
        }

        if (encryptOffset + len != encryptOffset + encryptLength) {
            throw new j1_2((short) 80, null, null);
        }

        return new o_2(ciphertext, 0, headerAllocation + ciphertextLength, outerRecordType);
    }

    /**
     * 创建记录层AEAD加解密器
     */
    public RecordCipher(b context, CipherEngine readCipher, CipherEngine writeCipher,
                        int keySize, int macSize, int cipherMode) throws IOException {
        i0_2 securityParameters = context.a();

        e0_2 negotiatedVersion = securityParameters.O;

        // Versions that e0_2.f.m rejects for the negotiated version's g() are refused with code 80
        // before any key material is read.
        if (!e0_2.f.m(negotiatedVersion.g())) {
            throw new j1_2((short) 80, null, null);
        }

        this.tls13 = c0.d.w(negotiatedVersion);

        // cipherModes 1 and 3 use mode 1 only before TLS 1.3; under TLS 1.3 they fall through to
        // mode 2 like cipherMode 2, and any other value throws.
        switch (cipherMode) {
        case 1:
        case 3:
            if (!tls13) {
                this.recordMode = 1;
                this.ivLength = 4;
                this.explicitNonceLength = 8;
                break;
            }
            // TLS1.3 时与模式2相同
        case 2:
            // 序号与IV异或生成nonce
            this.recordMode = 2;
            this.ivLength = 12;
            this.explicitNonceLength = 0;
            break;
        default:
            throw new j1_2((short) 80, null, null);
        }

        this.context = context;
        this.keyLength = keySize;
        this.tagLength = macSize;
        this.writeCipher = writeCipher;
        this.readCipher = readCipher;

        this.writeIv = new byte[ivLength];
        this.readIv = new byte[ivLength];

        boolean isServer = context.c();

        if (tls13) {
            initTls13Keys(writeCipher, writeIv, !isServer);
            initTls13Keys(readCipher, readIv, isServer);
        } else {
            // The TLS 1.2 key block holds two keys then two IVs: with keySize 16 and ivLength 4 it
            // is 40 bytes, read as key, key, IV, IV.
            byte[] keyBlock = c0.d.n(context,
                    (keySize * 2) + (ivLength * 2));

            int offset = 0;

            if (isServer) {

                writeCipher.update(keyBlock, offset, keySize);
                offset += keySize;
                readCipher.update(keyBlock, offset, keySize);
                offset += keySize;

                System.arraycopy(keyBlock, offset, this.writeIv, 0, ivLength);
                offset += ivLength;

                System.arraycopy(keyBlock, offset, this.readIv, 0, ivLength);
                offset += ivLength;
            } else {

                readCipher.update(keyBlock, offset, keySize);
                offset += keySize;
                writeCipher.update(keyBlock, offset, keySize);
                offset += keySize;

                System.arraycopy(keyBlock, offset, this.readIv, 0, ivLength);
                offset += ivLength;

                System.arraycopy(keyBlock, offset, this.writeIv, 0, ivLength);
                offset += ivLength;
            }

            if (offset != (keySize * 2) + (ivLength * 2)) {
                throw new j1_2((short) 80, null, null);
            }

            // Both engines are initialised once here with a nonce built from inverted IV bytes and
            // no additional data; each record later re-inits with its own nonce.
            byte[] dummyTag = new byte[explicitNonceLength + ivLength];
            dummyTag[0] = (byte) ~readIv[0];
            dummyTag[1] = (byte) ~writeIv[1];
            readCipher.init(dummyTag, macSize, null);

            writeCipher.init(dummyTag, macSize, null);
        }
    }

    /**
     * 在tls13模式下生成密钥信息
     */
    public void initTls13Keys(CipherEngine cipher, byte[] iv, boolean forServer)
            throws IOException {
        if (!tls13) {
            throw new j1_2((short) 80, null, null);
        }

        i0_2 monitor = context.a();
        u trafficSecret = forServer ? monitor.p : monitor.o;
        if (trafficSecret == null) {
            throw new j1_2((short) 80, null, null);
        }
        short hash = monitor.e;

        // Key and IV are expanded from the traffic secret under the labels "key" and "iv" to
        // keyLength and ivLength bytes; extract empties each derived secret, so neither can be
        // read twice.
        byte[] key = ((WipeableSecret) j_2.a(trafficSecret, hash, "key", n2_2.f, keyLength)).extract();
        byte[] ivHack = ((WipeableSecret) j_2.a(trafficSecret, hash, "iv", n2_2.f, ivLength)).extract();

        cipher.update(key, 0, keyLength);
        System.arraycopy(ivHack, 0, iv, 0, ivLength);
        // The IV is copied out before its first byte is flipped, so the stored IV stays intact
        // while init runs with a different nonce.
        ivHack[0] ^= 0x80;
        cipher.init(ivHack, tagLength, null);
    }

    /**
     * 构建AEAD加密所需的附加数据(aad)
     *
     * @param recordSeq
     *           The implicit record sequence number of the record being processed.
     * @param recordType
     *           The type of the record being processed.
     * @param recordVersion
     *           The TLS record version being processed.
     * @param length
     *           The "length" field of the record being processed.
     * @param plaintextLength
     *           The plaintext length of the record being processed.
     * @return The additional data for the TLS {@link g_2}.
     */
    public byte[] buildAdditionalData(long recordSeq, short recordType, e0_2 recordVersion,
                                         int length, int plaintextLength) throws IOException {
        byte[] additionalData;

        // TLS 1.3 additional data is 5 bytes: type, two version bytes at 1 and 2, and the record
        // length at 3 and 4, high byte first.
        if (tls13) {
            additionalData = new byte[5];
            byte[] seqNumBytes = n2_2.a;

            additionalData[0] = (byte) recordType;
            n2_2.i1(recordVersion, additionalData, 1);
            additionalData[3] = (byte) (length >>> 8);
            additionalData[4] = (byte) (length);

        } else {
            // TLS 1.2 additional data is 13 bytes: the 8-byte sequence number, type at 8, version
            // at 9 and 10, and plaintextLength high byte first at 11 and 12, so 300 gives 0x01
            // 0x2C.
            additionalData = new byte[13];
            n2_2.g1(recordSeq, additionalData, 0);
            additionalData[8] = (byte) recordType;
            n2_2.i1(recordVersion, additionalData, 9);
            additionalData[11] = (byte) (plaintextLength >>> 8);
            additionalData[12] = (byte) (plaintextLength);
        }

        return additionalData;
    }
}
