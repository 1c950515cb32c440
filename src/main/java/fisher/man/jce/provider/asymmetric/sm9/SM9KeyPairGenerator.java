/*
 * Produces SM9 master or user key pairs, for signing or for encryption, either by generating them
 * on the device or by exporting a stored pair through native calls. The constructor fixes the kind
 * of pair from an algorithm string of the form SM9-<MASTER|USER>-<SIGN|ENC>. initialize may pass
 * an SM9SecureRandom, which sets the key index and chooses generation or export; for user
 * generation it also needs an SM9ParameterSpec with the ID and the master private key.
 * generateKeyPair then picks one of four branches and wraps the returned buffers in the provider's
 * key classes.
 */
package fisher.man.jce.provider.asymmetric.sm9;

import com.caltato.crypto.dev.FMException;
import com.velritia.Util;
import com.velritia.fm_jni_api;

import org.bouncycastle.jce.provider.JDKKeyPairGenerator;
import fisher.man.jce.spec.SM9ParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public class SM9KeyPairGenerator extends JDKKeyPairGenerator
{
    /**
     * Parsed from the algorithm string: master vs. user and sign vs. encrypt.
     */
    private boolean isMaster = false;
    private boolean isSign = false;
    private SM9ParameterSpec spec = null;
    /**
     * The default key index 33554431 stays in use unless an SM9SecureRandom supplies another.
     */
    private int keynum = 33554431;
    /**
     * True means generate a new pair; false means export the pair stored at keynum.
     */
    private boolean isGen = true;

    /**
     * Splits on "-" and requires at least three parts, the first equal to "sm9" ignoring case. Any
     * second part other than "master" means a user key, and any third part other than "sign" means
     * encryption, so "SM9-USER-ENC" leaves both flags false.
     */
    public SM9KeyPairGenerator(String paramString) {
        super(paramString);
        String[] args = paramString.split("-");
        if ((!args[0].toLowerCase().equals("sm9")) || (args.length < 3)) {
            throw new IllegalArgumentException("need sm9 alg");
        }

        if (args[1].toLowerCase().equals("master")) {
            this.isMaster = true;
        }
        if (args[2].toLowerCase().equals("sign"))
            this.isSign = true;
    }

    @Override
    public KeyPair generateKeyPair()
    {
        KeyPair kp = null;

        // ret carries the key index into the native call, then holds its return code
        int[] ret = new int[1];
        // Carries the chosen key index into user generation.
        int[] useIndex = new int[1];
        if (this.isMaster) {
            ret[0] = this.keynum;

            if (this.isSign) {
                // A master signing pair has a 136-byte public block and a 36-byte private block;
                // the encryption branch below uses a 68-byte public block. Mode 1 fills the last
                // two buffers and mode 2 the two before them.
                byte[] masterSignPubKey = new byte[136];
                byte[] masterSignPrvKey = new byte[36];
                if (this.isGen)
                    ret[0] = fm_jni_api.FM_CPC_JNI_GenSM9MasterKeypair(0, 1, ret, null, null, masterSignPrvKey, masterSignPubKey);
                else {
                    // Export reads the stored pair at keynum instead of creating one.
                    ret[0] = fm_jni_api.FM_CPC_JNI_ExportSM9MasterKeypair(this.keynum, 1, null, null, masterSignPrvKey, masterSignPubKey);
                }
                if (ret[0] != 0) {
                    throw new FMException("gen sm9 master key failed " + ret[0]);
                }
                SM9MasterSignPublicKey pub = new SM9MasterSignPublicKey(masterSignPubKey);
                SM9MasterPrivateKey prv = new SM9MasterPrivateKey(masterSignPrvKey);
                kp = new KeyPair(pub, prv);
            } else {
                byte[] masterEncPubKey = new byte[68];
                byte[] masterEncPrvKey = new byte[36];

                if (this.isGen)
                    ret[0] = fm_jni_api.FM_CPC_JNI_GenSM9MasterKeypair(0, 2, ret, masterEncPrvKey, masterEncPubKey, null, null);
                else {
                    ret[0] = fm_jni_api.FM_CPC_JNI_ExportSM9MasterKeypair(this.keynum, 2, masterEncPrvKey, masterEncPubKey, null, null);
                }
                if (ret[0] != 0) {
                    throw new FMException("gen sm9 master key failed " + ret[0]);
                }
                SM9MasterEncPublicKey pub = new SM9MasterEncPublicKey(masterEncPubKey);
                SM9MasterPrivateKey prv = new SM9MasterPrivateKey(masterEncPrvKey);
                kp = new KeyPair(pub, prv);
            }
        }
        else {
            // User keys start from index 50331647 in ret, while useIndex carries keynum.
            ret[0] = 50331647;
            useIndex[0] = this.keynum;

            byte[] id = null;
            int flag = 0;
            // flag is 1 only when a key index other than 50331647 or the master default 33554431
            // was set through SM9SecureRandom.
            if ((this.keynum != 50331647) && (this.keynum != 33554431))
                flag = 1;

            // For example, keynum 5 gives flag 1, while the default 33554431 gives 0.
            if (this.isSign) {
                byte[] sm9UserSignPubKey = new byte[68];
                if (this.isGen) {
                    // id and the master private key come from the spec kept by initialize, which
                    // must have been an SM9ParameterSpec when isGen is true.
                    id = this.spec.getId();

                    byte[] prvKey = this.spec.getMasterPrivateKey().getEncoded();
                    ret[0] = fm_jni_api.FM_CPC_JNI_GenSM9UserKeypair(flag, 1, id.length, id, useIndex, ret, null, prvKey, null, sm9UserSignPubKey);
                } else {
                    // The export fills temp with a 4-byte ID length followed by the ID. For
                    // example, a length of 5 puts the ID in bytes 4 to 8, and a length above 255
                    // overruns the 259-byte array.
                    byte[] temp = new byte[259];
                    ret[0] = fm_jni_api.FM_CPC_JNI_ExportSM9UserKeypair(this.keynum, 1, temp, null, sm9UserSignPubKey);

                    if (ret[0] == 0) {
                        int len = Util.ByteArrayToint(temp);
                        id = new byte[len];
                        System.arraycopy(temp, 4, id, 0, id.length);
                    }
                }

                if (ret[0] != 0) {
                    throw new FMException("gen sm9 user key failed " + ret[0]);
                }
                // The public key holds only the ID, and the 68-byte buffer from the native call
                // becomes the private key object.
                SM9UserPublicKey pub = new SM9UserPublicKey(id);

                SM9UserSignPrivateKey prv = new SM9UserSignPrivateKey(sm9UserSignPubKey);
                kp = new KeyPair(pub, prv);
            } else {
                byte[] sm9UserEncPubKey = new byte[136];
                if (this.isGen) {
                    id = this.spec.getId();

                    byte[] prvKey = this.spec.getMasterPrivateKey().getEncoded();
                    ret[0] = fm_jni_api.FM_CPC_JNI_GenSM9UserKeypair(flag, 2, id.length, id, useIndex, ret, prvKey, null, sm9UserEncPubKey, null);
                } else {
                    byte[] temp = new byte[259];
                    ret[0] = fm_jni_api.FM_CPC_JNI_ExportSM9UserKeypair(this.keynum, 2, temp, sm9UserEncPubKey, null);

                    if (ret[0] == 0) {
                        int len = Util.ByteArrayToint(temp);
                        id = new byte[len];
                        System.arraycopy(temp, 4, id, 0, id.length);
                    }
                }

                if (ret[0] != 0) {
                    throw new FMException("gen sm9 user key failed " + ret[0]);
                }
                // Same layout as the signing branch, but the encryption branch gets a 136-byte
                // buffer from mode 2.
                SM9UserPublicKey pub = new SM9UserPublicKey(id);

                SM9UserEncPirvateKey prv = new SM9UserEncPirvateKey(sm9UserEncPubKey);
                kp = new KeyPair(pub, prv);
            }
        }

        return kp;
    }

    /**
     * The key size is not used; every overload ends in initialize(params, random).
     */
    @Override
    public void initialize(int keysize) {
        initialize(keysize, null);
    }

    @Override
    public void initialize(int keysize, SecureRandom random) {
        // Passes null params, so a user generator still in generate mode gets
        // InvalidAlgorithmParameterException, rethrown here as FMException.
        try {
            initialize(null, random);
        } catch (InvalidAlgorithmParameterException e) {
            throw new FMException(e.getMessage());
        }
    }

    @Override
    public void initialize(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        initialize(params, null);
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
        // A null random keeps the current key index and mode. Any other random must be an
        // SM9SecureRandom, which supplies both.
        if (random != null) {
            if (!(random instanceof SM9SecureRandom)) {
                throw new FMException("params is not SM9SecureRandom");
            }

            SM9SecureRandom tmpRandom = (SM9SecureRandom)random;
            this.keynum = tmpRandom.getKeyIndex();
            this.isGen = tmpRandom.isGen();
        }

        if (this.isGen) {
            // Master generation accepts null params, but a non-null spec of another type fails the
            // cast with ClassCastException. User generation requires an SM9ParameterSpec, and
            // export mode leaves the stored spec unchanged.
            if ((this.isMaster) || ((params instanceof SM9ParameterSpec))) {
                this.spec = ((SM9ParameterSpec)params);
            } else
                throw new InvalidAlgorithmParameterException("params is not SM9ParameterSpec");
        }
    }

    /**
     * Each nested class fixes one algorithm string, so the provider can build the generator with
     * no arguments.
     */
    public static class UserSign extends SM9KeyPairGenerator
    {
        public UserSign()
        {
            super("SM9-USER-SIGN");
        }
    }

    public static class UserEnc extends SM9KeyPairGenerator
    {
        public UserEnc()
        {
            super("SM9-USER-ENC");
        }
    }

    public static class MasterSign extends SM9KeyPairGenerator
    {
        public MasterSign()
        {
            super("SM9-MASTER-SIGN");
        }
    }

    public static class MasterEnc extends SM9KeyPairGenerator
    {
        public MasterEnc()
        {
            super("SM9-MASTER-ENC");
        }
    }
}
