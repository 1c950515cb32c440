package fisher.man.jce.provider.asymmetric.ec;

import com.drabeza.SM2Encrypt;

import fisher.man.jce.provider.JCEECPrivateKey;

import org.bouncycastle.jce.provider.JCEECPublicKey;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;

/**
 * JCE keys on the SM2 curve from raw key bytes: x || y (64 bytes) for a public key, d (32 bytes)
 * for a private key, which then carries its public key [d]G.
 */
public class ECCConvert {

    public static PublicKey GetPublicKeyFromBytes(byte[] xy) {
        byte[] x = new byte[32];
        byte[] y = new byte[32];
        System.arraycopy(xy, 0, x, 0, 32);
        System.arraycopy(xy, 32, y, 0, 32);
        return new JCEECPublicKey("EC", new ECPublicKeySpec(new ECPoint(new BigInteger(1, x), new BigInteger(1, y)), sm2()));
    }

    public static PrivateKey GetPrivateKeyFromBytes(byte[] d) {
        BigInteger s = new BigInteger(1, d);
        org.bouncycastle.math.ec.ECPoint q = new com.drabeza.SM2KeyPairGenerator(256, null).generateSM2PublicKey(s);
        ECPublicKey pub = new JCEECPublicKey("EC", new ECPublicKeySpec(
                new ECPoint(q.getX().toBigInteger(), q.getY().toBigInteger()), sm2()));
        return new JCEECPrivateKey(new ECPrivateKeySpec(s, sm2()), pub);
    }

    private static ECParameterSpec sm2() {
        SM2Encrypt c = new SM2Encrypt();
        EllipticCurve curve = new EllipticCurve(new ECFieldFp(new BigInteger(1, c.p)), new BigInteger(1, c.a), new BigInteger(1, c.b));
        return new ECParameterSpec(curve, new ECPoint(new BigInteger(1, c.gx), new BigInteger(1, c.gy)), new BigInteger(1, c.n), 1);
    }
}
