package fisher.man.crypto;

import com.caltato.crypto.dev.FMException;
import com.velritia.Util;
import com.velritia.fm_jni_api;

import fisher.man.crypto.params.ECPrivateKeyParameters;
import fisher.man.crypto.params.ECPublicKeyParameters;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.math.BigInteger;

/**
 * SM2 signing and verifying on the device (fm_jni_api): with a key given by value, or the device
 * key numbered keynum.
 */
public class SignEcc implements ECCSign {
    public int keynum;
    private CipherParameters key;

    @Override
    public void init(boolean forSigning, CipherParameters param) {
        key = param instanceof ParametersWithRandom ? ((ParametersWithRandom) param).getParameters() : param;
    }

    @Override
    public BigInteger[] generateSignature(byte[] message) {
        byte[] priKey = ((ECPrivateKeyParameters) key).getKey();
        byte[] sign = new byte[64];
        int rv = fm_jni_api.FM_CPC_JNI_ECCSign(keynum, message, message.length, priKey, sign);
        if (rv != 0) {
            throw new FMException("ECCSign Error,rv = " + rv);
        }
        byte[] r = new byte[32];
        byte[] s = new byte[32];
        System.arraycopy(sign, 0, r, 0, 32);
        System.arraycopy(sign, 32, s, 0, 32);
        return new BigInteger[]{new BigInteger(1, r), new BigInteger(1, s)};
    }

    @Override
    public boolean verifySignature(byte[] message, BigInteger r, BigInteger s) {
        byte[] pubKey = ((ECPublicKeyParameters) key).getKey();
        byte[] sign = new byte[64];
        System.arraycopy(Util.toFixedLenByteArray(r, 32), 0, sign, 0, 32);
        System.arraycopy(Util.toFixedLenByteArray(s, 32), 0, sign, 32, 32);
        return fm_jni_api.FM_CPC_JNI_ECCVerify(keynum, pubKey, message, message.length, sign) == 0;
    }
}
