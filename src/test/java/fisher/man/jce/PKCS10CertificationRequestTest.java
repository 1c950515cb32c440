package fisher.man.jce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drabeza.SM2KeyPairGenerator;
import com.drabeza.SM2Sign;
import com.drabeza.SoftSM3Digest;
import com.velritia.Util;

import fisher.man.asn1.pkcs.PKCSObjectIdentifiers;
import fisher.man.jce.provider.FishermanJCE;
import fisher.man.jce.provider.asymmetric.ec.ECCConvert;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.jce.provider.JCEECPrivateKey;
import org.bouncycastle.math.ec.ECPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECPrivateKeySpec;

/**
 * The certification request of the key download, signed with SM3withSM2 through FishermanJCE:
 * its signature verifies as SM2 over SM3(Z || request) with the default ID and the signer's key.
 */
@RunWith(RobolectricTestRunner.class)
public class PKCS10CertificationRequestTest {

    @Test
    public void requestIsSignedWithSm3WithSm2() throws Exception {
        // A provider of this name installed from another class loader would not know these keys.
        Security.removeProvider(FishermanJCE.PROVIDER_NAME);
        Security.addProvider(new FishermanJCE());

        SM2KeyPairGenerator gen = new SM2KeyPairGenerator(256, new SecureRandom());
        BigInteger d = gen.generateSM2PrivateKey();
        ECPoint q = gen.generateSM2PublicKey(d);
        byte[] x = Util.toFixedLenByteArray(q.getX().toBigInteger(), 32);
        byte[] y = Util.toFixedLenByteArray(q.getY().toBigInteger(), 32);
        byte[] xy = new byte[64];
        System.arraycopy(x, 0, xy, 0, 32);
        System.arraycopy(y, 0, xy, 32, 32);

        PKCS10CertificationRequest request = new PKCS10CertificationRequest("SM3withSM2", new X509Name("C=CN,CN=13800138000"),
                ECCConvert.GetPublicKeyFromBytes(xy), new DERSet(), ECCConvert.GetPrivateKeyFromBytes(Util.toFixedLenByteArray(d, 32)));
        assertEquals(PKCSObjectIdentifiers.sm3withsm2, request.getSignatureAlgorithm().getObjectId());

        SoftSM3Digest sm3 = new SoftSM3Digest();
        sm3.addId(x, y, "1234567812345678".getBytes());
        byte[] info = request.getCertificationRequestInfo().getEncoded();
        sm3.update(info, 0, info.length);
        byte[] e = new byte[32];
        sm3.doFinal(e, 0);
        ASN1Sequence rs = (ASN1Sequence) new ASN1InputStream(request.getSignature().getBytes()).readObject();
        byte[] r = Util.toFixedLenByteArray(DERInteger.getInstance(rs.getObjectAt(0)).getValue(), 32);
        byte[] s = Util.toFixedLenByteArray(DERInteger.getInstance(rs.getObjectAt(1)).getValue(), 32);
        assertTrue(new SM2Sign().SM2VerifyData(e, r, s, x, y));
    }

    /** One signer, initialised with two keys that carry their public key and then a plain EC key. */
    @Test
    public void signerHashesEachKeysOwnPublicKey() throws Exception {
        Security.removeProvider(FishermanJCE.PROVIDER_NAME);
        Security.addProvider(new FishermanJCE());
        SM2KeyPairGenerator gen = new SM2KeyPairGenerator(256, new SecureRandom());
        Signature signer = Signature.getInstance("SM3withSM2", FishermanJCE.PROVIDER_NAME);
        Signature verifier = Signature.getInstance("SM3withSM2", FishermanJCE.PROVIDER_NAME);
        for (int i = 0; i < 3; i++) {
            BigInteger d = gen.generateSM2PrivateKey();
            ECPrivateKey key = (ECPrivateKey) ECCConvert.GetPrivateKeyFromBytes(Util.toFixedLenByteArray(d, 32));
            signer.initSign(i < 2 ? key : new JCEECPrivateKey("EC", new ECPrivateKeySpec(d, key.getParams())));
            signer.update("request".getBytes());
            byte[] signature = signer.sign();
            ECPoint q = gen.generateSM2PublicKey(d);
            byte[] xy = new byte[64];
            System.arraycopy(Util.toFixedLenByteArray(q.getX().toBigInteger(), 32), 0, xy, 0, 32);
            System.arraycopy(Util.toFixedLenByteArray(q.getY().toBigInteger(), 32), 0, xy, 32, 32);
            verifier.initVerify(ECCConvert.GetPublicKeyFromBytes(xy));
            verifier.update("request".getBytes());
            assertTrue("key " + i, verifier.verify(signature));
        }
    }
}
