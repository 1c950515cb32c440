package fisher.man.crypto.engines;

import com.velritia.fm_jni_api;

import fisher.man.crypto.params.SM9PrivateKeyParameters;
import fisher.man.crypto.params.SM9PublicKeyParameters;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.Wrapper;

/**
 * SM9 key encapsulation on the device: wrap makes a fresh 32-byte key for the user and returns
 * the key package (the key, then the encapsulation point C, 96 bytes); unwrap takes a package
 * and gives back the key with the user's private key.
 */
public class SM9WrapEngine implements Wrapper {
    private static final int KEY_LENGTH = 32;
    private boolean forWrapping;
    private CipherParameters params;

    @Override
    public void init(boolean forWrapping, CipherParameters params) {
        this.forWrapping = forWrapping;
        this.params = params;
    }

    @Override
    public String getAlgorithmName() {
        return "SM9";
    }

    @Override
    public byte[] wrap(byte[] in, int inOff, int inLen) {
        if (!forWrapping) {
            throw new IllegalStateException("not set for wrapping");
        }
        SM9PublicKeyParameters pub = (SM9PublicKeyParameters) params;
        byte[] id = pub.getUserId();
        byte[] key = new byte[KEY_LENGTH];
        byte[] keyPackage = new byte[96];
        int[] keyPackageLen = new int[1];
        int ret = fm_jni_api.FM_CPC_JNI_SM9KeyEncapsulePack(0, 2, id.length, id, 0, KEY_LENGTH, pub.getMasterKey(), key, keyPackage, keyPackageLen);
        if (ret != 0) {
            throw new IllegalStateException("SM9 key encapsulation failed " + ret);
        }
        return keyPackage;
    }

    @Override
    public byte[] unwrap(byte[] in, int inOff, int inLen) throws InvalidCipherTextException {
        if (forWrapping) {
            throw new IllegalStateException("not set for unwrapping");
        }
        SM9PrivateKeyParameters pri = (SM9PrivateKeyParameters) params;
        byte[] keyPackage = new byte[inLen];
        System.arraycopy(in, inOff, keyPackage, 0, inLen);
        byte[] key = new byte[KEY_LENGTH];
        int ret = fm_jni_api.FM_CPC_JNI_SM9KeyEncapsuleUnpack(0, 2, pri.getUserId(), 0, KEY_LENGTH, pri.getUserPrivateKey(), keyPackage, key, new int[1], new int[1]);
        if (ret != 0) {
            throw new InvalidCipherTextException("SM9 key decapsulation failed " + ret);
        }
        return key;
    }
}
