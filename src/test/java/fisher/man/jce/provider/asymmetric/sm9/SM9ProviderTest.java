package fisher.man.jce.provider.asymmetric.sm9;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.caltato.crypto.dev.FMDevice;
import com.velritia.Util;

import crypto.pairing.MasterKeys;
import fisher.man.jce.provider.FishermanJCE;
import fisher.man.jce.spec.SM9KeyAgreementParameterSpec;
import fisher.man.jce.spec.SM9ParameterSpec;

import org.junit.Test;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;
import java.security.Security;
import java.security.Signature;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.SecretKeySpec;

import sm9.MasterPublicKey;

/**
 * SM9 through the FishermanJCE provider: user keys from a KGC master key, SM3withSM9 signatures
 * and SM9 encryption. The master keys are made with MasterKeys and laid out as the device does.
 */
public class SM9ProviderTest {
    static final byte[] ALICE = "alice@example.com".getBytes();
    static final byte[] BOB = "bob@example.com".getBytes();

    /** Used as an instance: an earlier test may have installed one from another class loader. */
    static final FishermanJCE PROVIDER = new FishermanJCE();

    @Test
    public void signAndVerify() throws Exception {
        BigInteger ks = secret();
        SM9MasterSignPublicKey masterPub = masterSignPublicKey(ks);
        KeyPair alice = aliceSignKeys(ks, masterPub);
        SM9UserSignPrivateKey signKey = (SM9UserSignPrivateKey) alice.getPrivate();
        SM9UserPublicKey alicePub = (SM9UserPublicKey) alice.getPublic();

        byte[] message = "Chinese IBS standard".getBytes();
        Signature signer = Signature.getInstance("SM3withSM9", PROVIDER);
        signer.initSign(signKey);
        signer.update(message);
        byte[] signature = signer.sign();

        Signature verifier = Signature.getInstance("SM3withSM9", PROVIDER);
        verifier.initVerify(alicePub);
        verifier.update(message);
        assertTrue(verifier.verify(signature));

        verifier.initVerify(alicePub);
        verifier.update("Chinese IBS standarD".getBytes());
        assertFalse(verifier.verify(signature));

        SM9UserPublicKey bobPub = new SM9UserPublicKey(BOB);
        bobPub.setMasterPublicKey(masterPub);
        verifier.initVerify(bobPub);
        verifier.update(message);
        assertFalse(verifier.verify(signature));
    }

    @Test
    public void signatureOverSeveralUpdatesVerifies() throws Exception {
        BigInteger ks = secret();
        KeyPair alice = aliceSignKeys(ks, masterSignPublicKey(ks));
        Signature signer = Signature.getInstance("SM3withSM9", PROVIDER);
        signer.initSign(alice.getPrivate());
        signer.update("Chinese IBS ".getBytes());
        signer.update("standard".getBytes());
        byte[] signature = signer.sign();

        Signature verifier = Signature.getInstance("SM3withSM9", PROVIDER);
        verifier.initVerify(alice.getPublic());
        verifier.update("Chinese IBS standard".getBytes());
        assertTrue(verifier.verify(signature));
    }

    /** With this master key and message the signer's random r = 473 gives h = 0x4853...19, 31 bytes long. */
    @Test
    public void signatureWithShortHashVerifies() throws Exception {
        BigInteger ks = new BigInteger("123456789abcdef", 16);
        KeyPair alice = aliceSignKeys(ks, masterSignPublicKey(ks));
        byte[] message = "Chinese IBS standard".getBytes();
        Signature signer = Signature.getInstance("SM3withSM9", PROVIDER);
        signer.initSign(alice.getPrivate());
        signer.update(message);
        byte[] signature;
        Security.insertProviderAt(new FixedRandomProvider(BigInteger.valueOf(473)), 1);
        try {
            signature = signer.sign();
        } finally {
            Security.removeProvider("FixedRandom");
        }

        Signature verifier = Signature.getInstance("SM3withSM9", PROVIDER);
        verifier.initVerify(alice.getPublic());
        verifier.update(message);
        assertTrue(verifier.verify(signature));
    }

    @Test
    public void encryptAndDecrypt() throws Exception {
        BigInteger ke = secret();
        SM9MasterEncPublicKey masterPub = masterEncPublicKey(ke);

        KeyPair bob = userKeys("SM9-USER-ENC", BOB, ke);
        SM9UserPublicKey bobPub = (SM9UserPublicKey) bob.getPublic();
        bobPub.setMasterPublicKey(masterPub);
        SM9UserEncPirvateKey bobKey = (SM9UserEncPirvateKey) bob.getPrivate();
        bobKey.setUserPublicKey(bobPub);

        byte[] message = "Chinese IBE standard".getBytes();
        Cipher cipher = Cipher.getInstance("SM9", PROVIDER);
        cipher.init(Cipher.ENCRYPT_MODE, bobPub);
        byte[] encrypted = cipher.doFinal(message);

        cipher.init(Cipher.DECRYPT_MODE, bobKey);
        assertArrayEquals(message, cipher.doFinal(encrypted));

        KeyPair alice = userKeys("SM9-USER-ENC", ALICE, ke);
        SM9UserEncPirvateKey aliceKey = (SM9UserEncPirvateKey) alice.getPrivate();
        SM9UserPublicKey alicePub = (SM9UserPublicKey) alice.getPublic();
        aliceKey.setUserPublicKey(alicePub);
        cipher.init(Cipher.DECRYPT_MODE, aliceKey);
        assertThrows(BadPaddingException.class, () -> cipher.doFinal(encrypted));
    }

    /** With this master key, r = 1 gives a point C whose y is over 2^255, r = 764 a key that begins with a zero byte. */
    @Test
    public void wrappedKeyUnwrapsWhole() throws Exception {
        BigInteger ke = new BigInteger("1234567890abcdef1234567890abcdef", 16);
        KeyPair bob = userKeys("SM9-USER-ENC", BOB, ke);
        SM9UserPublicKey bobPub = (SM9UserPublicKey) bob.getPublic();
        bobPub.setMasterPublicKey(masterEncPublicKey(ke));
        SM9UserEncPirvateKey bobKey = (SM9UserEncPirvateKey) bob.getPrivate();
        bobKey.setUserPublicKey(bobPub);
        Cipher cipher = Cipher.getInstance("SM9WRAP", PROVIDER);
        for (int r : new int[]{1, 764}) {
            cipher.init(Cipher.WRAP_MODE, bobPub);
            byte[] keyPackage;
            Security.insertProviderAt(new FixedRandomProvider(BigInteger.valueOf(r)), 1);
            try {
                keyPackage = cipher.wrap(new SecretKeySpec(new byte[16], "SM4"));
            } finally {
                Security.removeProvider("FixedRandom");
            }
            cipher.init(Cipher.UNWRAP_MODE, bobKey);
            assertArrayEquals(Arrays.copyOf(keyPackage, 32), cipher.unwrap(keyPackage, "SM4", Cipher.SECRET_KEY).getEncoded());
        }
    }

    /** Both roles of the software agreement (a device type of Integer.MIN_VALUE) derive the same 16-byte key. */
    @Test
    public void keyAgreementGivesBothSidesTheSameKey() throws Exception {
        BigInteger ke = secret();
        SM9MasterEncPublicKey masterPub = masterEncPublicKey(ke);
        int deviceType = FMDevice.DEVICETYPE;
        FMDevice.DEVICETYPE = Integer.MIN_VALUE;
        try {
            KeyAgreement sponsor = KeyAgreement.getInstance("SM9", PROVIDER);
            sponsor.init(userKeys("SM9-USER-ENC", ALICE, ke).getPrivate(), new SM9KeyAgreementParameterSpec(true, ALICE, BOB, masterPub, 16));
            KeyAgreement responder = KeyAgreement.getInstance("SM9", PROVIDER);
            responder.init(userKeys("SM9-USER-ENC", BOB, ke).getPrivate(), new SM9KeyAgreementParameterSpec(false, ALICE, BOB, masterPub, 16));
            sponsor.doPhase(responder.doPhase(sponsor.doPhase(null, false), true), true);
            assertArrayEquals(responder.generateSecret(), sponsor.generateSecret());
        } finally {
            FMDevice.DEVICETYPE = deviceType;
        }
    }

    private static SM9MasterEncPublicKey masterEncPublicKey(BigInteger ke) {
        MasterKeys kgc = new MasterKeys();
        kgc.setSecretKeys(null, ke);
        byte[] pub = new byte[68];
        System.arraycopy(Util.intToByteArray(256), 0, pub, 0, 4);
        System.arraycopy(new MasterPublicKey(kgc.encryptPoint, 1).toBytes(), 0, pub, 4, 64);
        return new SM9MasterEncPublicKey(pub);
    }

    private static SM9MasterSignPublicKey masterSignPublicKey(BigInteger ks) {
        MasterKeys kgc = new MasterKeys();
        kgc.setSecretKeys(ks, null);
        byte[] pub = new byte[136];
        System.arraycopy(Util.intToByteArray(256), 0, pub, 4, 4);
        System.arraycopy(new MasterPublicKey(kgc.signPoint, 0).toBytes(), 0, pub, 8, 128);
        return new SM9MasterSignPublicKey(pub);
    }

    private static KeyPair aliceSignKeys(BigInteger ks, SM9MasterSignPublicKey masterPub) throws Exception {
        KeyPair alice = userKeys("SM9-USER-SIGN", ALICE, ks);
        ((SM9UserSignPrivateKey) alice.getPrivate()).setMasterSignPublicKey(masterPub);
        ((SM9UserPublicKey) alice.getPublic()).setMasterPublicKey(masterPub);
        return alice;
    }

    private static KeyPair userKeys(String algorithm, byte[] id, BigInteger masterSecret) throws Exception {
        byte[] prv = new byte[36];
        System.arraycopy(Util.intToByteArray(256), 0, prv, 0, 4);
        System.arraycopy(Util.toFixedLenByteArray(masterSecret, 32), 0, prv, 4, 32);
        KeyPairGenerator gen = KeyPairGenerator.getInstance(algorithm, PROVIDER);
        gen.initialize(new SM9ParameterSpec(id, new SM9MasterPrivateKey(prv)));
        return gen.generateKeyPair();
    }

    private static BigInteger secret() {
        BigInteger order = new MasterKeys().order;
        BigInteger k;
        do {
            k = new BigInteger(order.bitLength(), new SecureRandom());
        } while (k.signum() == 0 || k.compareTo(order) >= 0);
        return k;
    }

    /** Makes new SecureRandom() give value, as 32 big-endian bytes, over and over. */
    static final class FixedRandomProvider extends Provider {
        FixedRandomProvider(BigInteger value) {
            super("FixedRandom", "1", "fixed SecureRandom for tests");
            byte[] bytes = Util.toFixedLenByteArray(value, 32);
            putService(new Service(this, "SecureRandom", "Fixed", SecureRandomSpi.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new SecureRandomSpi() {
                        @Override
                        protected void engineSetSeed(byte[] seed) {
                        }

                        @Override
                        protected void engineNextBytes(byte[] out) {
                            for (int i = 0; i < out.length; i++) {
                                out[i] = bytes[i % 32];
                            }
                        }

                        @Override
                        protected byte[] engineGenerateSeed(int n) {
                            return new byte[n];
                        }
                    };
                }
            });
        }
    }
}
