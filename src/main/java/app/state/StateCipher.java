package app.state;

import com.velritia.FMSM4;

import java.io.ByteArrayOutputStream;

/**
 * SM4 in ECB mode over a SelectionState: level 1 encrypts and 0 decrypts, enabled adds the
 * PKCS#7 padding on encryption and strips it on decryption, bits holds the round keys.
 */
public class StateCipher {

    public void setKey(SelectionState state, byte[] key) {
        int[] sk = FMSM4.roundKeys(key, state.level == 1 ? FMSM4.SM4_ENCRYPT : FMSM4.SM4_DECRYPT);
        for (int i = 0; i < 32; i++) {
            state.bits[i] = sk[i];
        }
    }

    public byte[] crypt(SelectionState state, byte[] input) throws Exception {
        int[] sk = new int[32];
        for (int i = 0; i < 32; i++) {
            sk[i] = (int) state.bits[i];
        }
        byte[] data = input;
        if (state.enabled && state.level == 1) {
            int pad = 16 - input.length % 16;
            data = new byte[input.length + pad];
            System.arraycopy(input, 0, data, 0, input.length);
            for (int i = input.length; i < data.length; i++) {
                data[i] = (byte) pad;
            }
        }
        if (data.length % 16 != 0) {
            throw new Exception("data length is not a multiple of 16");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] block = new byte[16];
        for (int off = 0; off < data.length; off += 16) {
            FMSM4.cryptBlock(sk, data, off, block, 0);
            out.write(block, 0, 16);
        }
        byte[] result = out.toByteArray();
        if (state.enabled && state.level == 0) {
            int pad = result.length == 0 ? 0 : result[result.length - 1] & 0xff;
            if (pad < 1 || pad > 16 || pad > result.length) {
                throw new Exception("bad padding");
            }
            byte[] plain = new byte[result.length - pad];
            System.arraycopy(result, 0, plain, 0, plain.length);
            return plain;
        }
        return result;
    }
}
