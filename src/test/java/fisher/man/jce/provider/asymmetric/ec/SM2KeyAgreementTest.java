package fisher.man.jce.provider.asymmetric.ec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.drabeza.SM2KeyPairGenerator;

import org.bouncycastle.jce.provider.JCEECPrivateKey;
import org.bouncycastle.jce.provider.JCEECPublicKey;
import org.junit.Test;

import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.EllipticCurve;
import java.util.Arrays;

/** SM2 key exchange (GM/T 0003.3): the sponsor and the responder reach the same key. */
public class SM2KeyAgreementTest {
    private final SM2KeyPairGenerator gen = new SM2KeyPairGenerator(256, new SecureRandom());
    private final ECParameterSpec spec = new ECParameterSpec(
            new EllipticCurve(new ECFieldFp(gen.curve.getQ()), gen.curve.getA().toBigInteger(), gen.curve.getB().toBigInteger()),
            new ECPoint(gen.g.getX().toBigInteger(), gen.g.getY().toBigInteger()), gen.n, 1);

    @Test
    public void sponsorAndResponderAgreeOnlyWithTheRightKeys() {
        BigInteger dA = gen.generateSM2PrivateKey(), rA = gen.generateSM2PrivateKey();
        BigInteger dB = gen.generateSM2PrivateKey(), rB = gen.generateSM2PrivateKey();
        SM2KeyAgreement a = new SM2KeyAgreement();
        a.SetKeyPairs(pub(dA), pri(dA), pub(rA), pri(rA), pub(dB), pub(rB));
        SM2KeyAgreement b = new SM2KeyAgreement();
        b.SetKeyPairs(pub(dB), pri(dB), pub(rB), pri(rB), pub(dA), pub(rA));
        byte[] key = a.SponsorGenSM2(16, "SM4").getEncoded();
        assertEquals(16, key.length);
        assertArrayEquals(key, b.ResponsorGenSM2(16, "SM4").getEncoded());

        // A's temporary key without A's static key gives another key.
        BigInteger other = gen.generateSM2PrivateKey();
        SM2KeyAgreement c = new SM2KeyAgreement();
        c.SetKeyPairs(pub(dA), pri(other), pub(rA), pri(rA), pub(dB), pub(rB));
        assertFalse(Arrays.equals(key, c.SponsorGenSM2(16, "SM4").getEncoded()));
    }

    private PublicKey pub(BigInteger d) {
        org.bouncycastle.math.ec.ECPoint p = gen.generateSM2PublicKey(d);
        return new JCEECPublicKey("EC", new ECPublicKeySpec(new ECPoint(p.getX().toBigInteger(), p.getY().toBigInteger()), spec));
    }

    private PrivateKey pri(BigInteger d) {
        return new JCEECPrivateKey("EC", new ECPrivateKeySpec(d, spec));
    }
}
