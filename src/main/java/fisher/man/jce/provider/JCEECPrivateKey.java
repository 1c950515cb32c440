package fisher.man.jce.provider;

import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPrivateKeySpec;

/**
 * An EC private key (BouncyCastle's) that also carries its public key, so that the SM2
 * signature can hash the signer's public key into Z.
 */
public class JCEECPrivateKey extends org.bouncycastle.jce.provider.JCEECPrivateKey {
    private final ECPublicKey ecPublicKey;

    public JCEECPrivateKey(ECPrivateKeySpec spec, ECPublicKey ecPublicKey) {
        super("EC", spec);
        this.ecPublicKey = ecPublicKey;
    }

    public ECPublicKey getEcPublicKey() {
        return ecPublicKey;
    }
}
