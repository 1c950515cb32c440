/*
 * AEAD engine used by RecordCipher: update loads the key, init sets nonce, tag size and additional
 * data, doFinal processes a record.
 */
package crypto.tls2;

import java.io.IOException;

/**
 * 记录层的AEAD加解密接口
 */
public interface CipherEngine {
    void init(byte[] iv, int macSize, byte[] additionalData) throws IOException;

    int getOutputSize(int inputLen);

    void update(byte[] in,  int off,  int length) throws IOException;

    int doFinal(byte[] additionalData, int aadOff, int aadLength, byte[] in, byte[] out, int outOff) throws IOException;
}
