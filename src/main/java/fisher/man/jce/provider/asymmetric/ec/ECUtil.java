package fisher.man.jce.provider.asymmetric.ec;

import fisher.man.crypto.params.ECPrivateKeyParameters;
import fisher.man.crypto.params.ECPublicKeyParameters;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * EC key parameters for the engines from JCE keys, with the device key number (keynum, 0 for a
 * key used by value); the conversion itself is BouncyCastle's.
 */
public class ECUtil {

    public static AsymmetricKeyParameter generatePublicKeyParameter(PublicKey key, int keynum) throws InvalidKeyException {
        org.bouncycastle.crypto.params.ECPublicKeyParameters p = (org.bouncycastle.crypto.params.ECPublicKeyParameters)
                org.bouncycastle.jce.provider.asymmetric.ec.ECUtil.generatePublicKeyParameter(key);
        return new ECPublicKeyParameters(p.getQ(), p.getParameters(), keynum);
    }

    public static AsymmetricKeyParameter generatePrivateKeyParameter(PrivateKey key, int keynum) throws InvalidKeyException {
        org.bouncycastle.crypto.params.ECPrivateKeyParameters p = (org.bouncycastle.crypto.params.ECPrivateKeyParameters)
                org.bouncycastle.jce.provider.asymmetric.ec.ECUtil.generatePrivateKeyParameter(key);
        return new ECPrivateKeyParameters(p.getD(), p.getParameters(), keynum);
    }
}
