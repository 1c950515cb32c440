/*
 * Implements AsymmetricBlockCipher by calling the native SM9 library through fm_jni_api. init
 * records the direction and the key parameters. For encryption, processBlock encrypts a copy of
 * the input with the recipient's user ID and master key, then DER-encodes the 360-byte native
 * output as an SM9Cipher. For decryption, it parses the DER input, rebuilds the native layout with
 * SM9Convert and decrypts with the user private key.
 */
package fisher.man.jce.provider.asymmetric.sm9;

import com.velritia.fm_jni_api;

import org.bouncycastle.asn1.ASN1Sequence;
import fisher.man.asn1.sm9.SM9Cipher;
import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import fisher.man.crypto.params.SM9KeyParameters;
import fisher.man.crypto.params.SM9PrivateKeyParameters;
import fisher.man.crypto.params.SM9PublicKeyParameters;

public class SM9BlockCipher implements AsymmetricBlockCipher {
    private boolean forEncryption;
    /**
     * processBlock casts this to public parameters for encryption and to private parameters for
     * decryption. init must therefore pair forEncryption with the matching parameter type, or a
     * ClassCastException follows.
     */
    private SM9KeyParameters parameters;

    @Override
    public void init(boolean forEncryption, CipherParameters params) {
        this.forEncryption = forEncryption;
        this.parameters = (SM9KeyParameters) params;
    }

    @Override
    public byte[] processBlock(byte[] in, int inOff, int len) throws InvalidCipherTextException {
        if (forEncryption) {
            byte[] indata = new byte[len];
            // 360 matches getOutputBlockSize and the buffer built by sm9CipherToTorrirexBytes.
            byte[] outdata = new byte[360];
            SM9PublicKeyParameters pub = (SM9PublicKeyParameters) parameters;
            // Copying into a fresh array means the native call sees exactly len bytes, starting at
            // inOff.
            System.arraycopy(in, inOff, indata, 0, len);
            int Ret = fm_jni_api.FM_CPC_JNI_SM9Encrypt(0,0x2ffffff,0x2ffffff, indata, indata.length, pub.getUserId(), pub.getUserId().length, pub.getMasterKey(), outdata);
            if (Ret != 0) {
                // A native failure is reported as an exception.
                throw new InvalidCipherTextException("SM9 encryption failed: " + Ret);
            } else {
                SM9Cipher sm9Cipher = new SM9Cipher(outdata);
                return sm9Cipher.getDEREncoded();
            }
        } else {
            SM9PrivateKeyParameters pri = (SM9PrivateKeyParameters) parameters;
            byte[] indata = new byte[len];
            System.arraycopy(in, inOff, indata, 0, len);
            SM9Cipher sm9Cipher = SM9Cipher.getInstance(ASN1Sequence.getInstance(indata));
            byte[] fm_sm9Cipher = SM9Convert.sm9CipherToTorrirexBytes(sm9Cipher);
            // The output buffer is sized by the ciphertext length. outlen returns how many bytes
            // the native call wrote, and only those bytes are copied into the result.
            byte[] outdata = new byte[len];
            int[] outlen = new int[1];
            int Ret = fm_jni_api.FM_CPC_JNI_SM9Decrypt(0,0x2ffffff,pri.getUserId(), pri.getUserId().length,fm_sm9Cipher,pri.getUserPrivateKey(), outdata,outlen);
            if (Ret == 0) {
                byte[] data = new byte[outlen[0]];
                System.arraycopy(outdata, 0, data, 0, outlen[0]);
                return data;
            } else
                throw new InvalidCipherTextException("SM9 decryption failed: " + Ret);
        }
    }

    @Override
    public int getInputBlockSize() {
        return 255;
    }

    @Override
    public int getOutputBlockSize() {
        return 360;
    }
}
