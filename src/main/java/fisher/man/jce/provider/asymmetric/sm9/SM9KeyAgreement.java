/*
 * Implements the SM9 key agreement step of a JCE provider, with the role chosen by the parameter
 * spec given to engineInit, which must be called first. A sponsor calls engineDoPhase twice: the
 * first call returns its 68-byte exchange block, and the second call takes the responder's block
 * and derives the shared key. A responder calls engineDoPhase once: it takes the sponsor's block,
 * derives the key and returns its own block with a hash value attached. When FMDevice.getJniType()
 * is 4, the work is done in software with pairing classes, and the sponsor's state is carried
 * between its two phases through a static map keyed by thread id. In every other case, native
 * device calls do the work. engineGenerateSecret then hands out the derived bytes.
 */
package fisher.man.jce.provider.asymmetric.sm9;

import com.caltato.crypto.dev.FMDevice;
import com.caltato.crypto.dev.FMException;
import com.velritia.Util;
import com.velritia.fm_jni_api;

import fisher.man.jce.spec.SM9KeyAgreementParameterSpec;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyAgreementSpi;
import javax.crypto.SecretKey;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.SecretKeySpec;

import crypto.pairing.DerivedKey;
import crypto.pairing.EncryptedBlock;
import crypto.pairing.KeyState;
import crypto.pairing.MasterKeys;
import crypto.pairing.Sm2Crypto;

import sm3util.Sm3Utils;

import curve.CurvePoint;

public class SM9KeyAgreement extends KeyAgreementSpi
{
    /**
     * User encryption private key from engineInit. The native paths use its key number, and the
     * software paths read 128 bytes from offset 8 of its data.
     */
    private SM9UserEncPirvateKey key;
    /**
     * Supplies the role, both IDs, the key length in bytes and the master public key block.
     */
    private SM9KeyAgreementParameterSpec spec;
    /**
     * Holds the derived shared key. engineInit sizes it to getKeyLen(), and the software paths
     * allocate it again before filling it.
     */
    private byte[] keyHandle;
    /**
     * The same one-element array is passed to both native sponsor calls of this instance, so the
     * first phase and the second phase share it.
     */
    private int[] agreementHandle = new int[1];
    /**
     * Each access to the sponsor map is done between acquire and release on this semaphore, which
     * is created with one permit.
     */
    public static FMSemaphore sm9AgreeSemaphoreSponsor = new FMSemaphore(1);
    /**
     * Guards the responder map in the same way as the sponsor semaphore.
     */
    public static FMSemaphore sm9AgreeSemaphoreResopnsor = new FMSemaphore(1);
    /**
     * Software sponsor state, keyed by the id of the calling thread. Phase two looks it up by the
     * current thread, so both sponsor phases must run on the same thread; a new phase one on that
     * thread replaces the entry.
     */
    private static Map<Long, KeyState> sm9SoftSponsorMap = new HashMap();
    /**
     * Software responder state, stored under the responding thread's id after the key is derived.
     */
    private static Map<Long, EncryptedBlock> sm9SoftReSponsorMap = new HashMap();

    /**
     * Three cases: the sponsor's first phase (lastPhase false) returns its exchange block; the
     * sponsor's last phase consumes the responder's block and returns null; the responder ignores
     * lastPhase and returns its block with a hash value. Except in the sponsor's first phase, the
     * key argument must be an SM9MasterEncPublicKey.
     */
    public Key engineDoPhase(Key key, boolean lastPhase)
            throws InvalidKeyException, IllegalStateException {
        SM9MasterEncPublicKey keyTmp;
        int ret;
        if (this.spec.isSponsor()) {
            if (!lastPhase) {
                // 68 bytes is a 4-byte header followed by a 64-byte point.
                byte[] sponsorKeyBlock = new byte[68];
                if (FMDevice.getJniType() != 4) {
                    ret = fm_jni_api.FM_CPC_JNI_GenerateAgreementDataWithPAIR_SM9(0, this.key.getKeyNum(), this.spec.getKeyLen(), this.spec.getResponseID(), this.spec.getResponseID().length, this.spec.getPublicKey().getData(), sponsorKeyBlock, this.agreementHandle);
                } else {
                    MasterKeys msk = new MasterKeys();
                    // This 4-byte encoding of 256 is written in front of each outgoing point;
                    // SM9MasterEncPublicKey.toString shows these four bytes as "bits".
                    byte[] point = Util.intToByteArray(256);
                    byte[] temp = new byte[64];
                    // Skips the 4-byte header of the master public key block and takes the 64
                    // point bytes.
                    System.arraycopy(this.spec.getPublicKey().getData(), 4, temp, 0, 64);
                    byte[] cX = new byte[32];
                    byte[] cY = new byte[32];
                    byte[] master = new byte[64];
                    System.arraycopy(temp, 0, master, 0, 64);
                    CurvePoint encryptPoint = new CurvePoint(msk.signGroup);
                    encryptPoint.setFromBytes(master, 0);
                    System.arraycopy(encryptPoint.x.toBytes(), 0, cX, 0, 32);
                    System.arraycopy(encryptPoint.y.toBytes(), 0, cY, 0, 32);
                    try {
                        // Installs the master public point in msk, so the later curve operations
                        // on msk use it.
                        msk.encryptPoint = encryptPoint;
                    } catch (Exception e) {
                        throw new FMException("soft SM9KeyAgreement set sm9 publickey error");
                    }

                    byte[] id = this.spec.getResponseID();
                    BigInteger order = msk.order;
                    KeyState state = new KeyState();
                    CurvePoint signBase = msk.signBase;
                    CurvePoint encryptPointX = msk.encryptPoint;
                    // responder ID followed by the byte 0x03 is hashed into the scalar range
                    temp = new byte[id.length + 1];
                    System.arraycopy(id, 0, temp, 0, id.length);
                    temp[id.length] = 3;
                    BigInteger hashed = Sm3Utils.hashToRange(temp, order, (byte) 1);
                    // qA = hashed * signBase + master public point, the point bound to the
                    // responder's ID.
                    CurvePoint qA = new CurvePoint(signBase);
                    qA.mul(hashed);
                    qA.add(encryptPointX);

                    // random scalar in [1, order)
                    while (true) {
                        // The candidate is uniform in [0, 2^bitLength). The check keeps only
                        // values from 1 to order - 1; because order has that bit length, fewer
                        // than half the candidates are rejected on average.
                        BigInteger random = new BigInteger(order.bitLength(), new SecureRandom());
                        if (random.compareTo(order) < 0 && random.compareTo(BigInteger.ONE) >= 0) {
                            state.scalar = random;
                            // The sponsor's exchange point is random * qA.
                            CurvePoint dAPub = new CurvePoint(qA);
                            dAPub.mul(random);
                            state.pointA = new CurvePoint(dAPub);
                            temp = new byte[id.length];
                            System.arraycopy(id, 0, temp, 0, id.length);
                            state.tag = temp;
                            // The block is the 4-byte header plus the encoded pointA, copied into
                            // the 68-byte buffer; an encoding longer than 64 bytes would make this
                            // copy throw.
                            temp = new byte[4 + state.pointA.toBytes().length];
                            System.arraycopy(point, 0, temp, 0, 4);
                            System.arraycopy(state.pointA.toBytes(), 0, temp, 4, state.pointA.toBytes().length);
                            System.arraycopy(temp, 0, sponsorKeyBlock, 0, temp.length);
                            // Key length in bits, for example 16 bytes gives 128. Phase two
                            // divides by 8 to size the key buffer.
                            state.type = this.spec.getKeyLen() * 8;
                            // Publishes the state under this thread's id for phase two.
                            sm9AgreeSemaphoreSponsor.acquire();
                            sm9SoftSponsorMap.put(Thread.currentThread().getId(), state);
                            sm9AgreeSemaphoreSponsor.release();
                            break;
                        }
                    }
                    ret = 0;
                }

                if (ret != 0) {
                    throw new FMException("GenerateAgreementDataWithPAIR_SM9 failed");
                } else {
                    // The block is wrapped so the caller can send it to the responder.
                    keyTmp = new SM9MasterEncPublicKey(sponsorKeyBlock);
                    return keyTmp;
                }
            } else {
                if (!(key instanceof SM9MasterEncPublicKey)) {
                    throw new InvalidKeyException("SM9 Key Agreemen need SM9MasterEncPublicKey");
                }

                keyTmp = (SM9MasterEncPublicKey) key;
                if (FMDevice.getJniType() != 4) {
                    // The native call gets the sponsor ID, the master public key, the responder's
                    // block, its hash value and the handle from phase one.
                    ret = fm_jni_api.FM_CPC_JNI_GenerateKey_SM9(0, this.spec.getSponsorID(), this.spec.getSponsorID().length, this.spec.getPublicKey().getData(), keyTmp.getData(), this.agreementHandle, keyTmp.getHashVal(), null, this.keyHandle);
                } else {
                    sm9AgreeSemaphoreSponsor.acquire();
                    // If phase one did not run on this thread, state is null and the size
                    // calculation below throws NullPointerException.
                    KeyState state = sm9SoftSponsorMap.get(Thread.currentThread().getId());
                    sm9AgreeSemaphoreSponsor.release();
                    Util.intToByteArray(256);
                    this.keyHandle = new byte[state.type / 8];
                    MasterKeys msk = new MasterKeys();
                    Sm2Crypto pkgCrypto = new Sm2Crypto();
                    byte[] temp = new byte[64];
                    System.arraycopy(this.spec.getPublicKey().getData(), 4, temp, 0, 64);
                    byte[] cX = new byte[32];
                    byte[] cY = new byte[32];
                    byte[] master = new byte[64];
                    System.arraycopy(temp, 0, master, 0, 64);
                    CurvePoint encryptPoint = new CurvePoint(msk.signGroup);
                    encryptPoint.setFromBytes(master, 0);
                    System.arraycopy(encryptPoint.x.toBytes(), 0, cX, 0, 32);
                    System.arraycopy(encryptPoint.y.toBytes(), 0, cY, 0, 32);

                    try {
                        msk.encryptPoint = encryptPoint;
                    } catch (Exception e) {
                        throw new FMException("GenerateKey_SM9 failed");
                    }

                    DerivedKey userKey = new DerivedKey();
                    byte[] skUser = new byte[128];
                    // 128 bytes of the user private key, starting after its first 8 bytes.
                    System.arraycopy(this.key.getData(), 8, skUser, 0, 128);
                    userKey.loadFrom(skUser, 1, msk);
                    int tempType = state.type;
                    CurvePoint pointa = new CurvePoint(msk.signGroup);
                    // The responder's point follows the 4-byte header of its block.
                    pointa.setFromBytes(keyTmp.getData(), 4);
                    byte[] hash = new byte[32];
                    // The responder's hash value is a 4-byte header followed by 32 bytes, and only
                    // the 32 bytes are used.
                    System.arraycopy(keyTmp.getHashVal(), 4, hash, 0, 32);
                    byte[] id = this.spec.getSponsorID();
                    // The state now holds both points, the user key, the sponsor ID (in
                    // ciphertext) and the responder's hash (in seed) for recoverPlaintext.
                    state.pointB = new CurvePoint(pointa);
                    state.key = userKey;
                    state.ciphertext = new byte[id.length];
                    System.arraycopy(id, 0, state.ciphertext, 0, id.length);
                    state.type = tempType;
                    state.seed = hash;

                    try {
                        byte[] receipt = pkgCrypto.recoverPlaintext(msk, null, state);
                        // a leading zero byte is dropped
                        if (receipt[0] == 0) {
                            // For example, a 17-byte result that starts with 0 gives 16 key bytes.
                            // A result longer than the buffer makes the copy throw, and this is
                            // reported as "Sponsor step 2 failed".
                            System.arraycopy(receipt, 1, this.keyHandle, 0, receipt.length - 1);
                        } else {
                            System.arraycopy(receipt, 0, this.keyHandle, 0, receipt.length);
                        }
                    } catch (Exception e) {
                        throw new FMException("Sponsor step 2 failed");
                    }

                    ret = 0;
                }

                if (ret != 0) {
                    throw new FMException("_GenerateAgreementDataAndKey_SM9 failed " + ret);
                } else {
                    // The last phase has no key to pass on; the derived bytes are read through
                    // engineGenerateSecret.
                    return null;
                }
            }
        } else if (!(key instanceof SM9MasterEncPublicKey)) {
            throw new InvalidKeyException("SM9 Key Agreemen need SM9MasterEncPublicKey");
        } else {
            keyTmp = (SM9MasterEncPublicKey) key;
            // 36 bytes: the 4-byte header followed by the 32-byte value, which the sponsor reads
            // back from offset 4.
            byte[] hash = new byte[36];
            byte[] responsorKeyBlock;
            if (FMDevice.getJniType() != 4) {
                responsorKeyBlock = new byte[68];
                ret = fm_jni_api.FM_CPC_JNI_GenerateAgreementDataAndKey_SM9(0, this.key.getKeyNum(), this.spec.getKeyLen(), this.spec.getResponseID(), this.spec.getResponseID().length, this.spec.getSponsorID(), this.spec.getSponsorID().length, this.spec.getPublicKey().getData(), keyTmp.getData(), responsorKeyBlock, hash, this.keyHandle);
            } else {
                Thread thread = Thread.currentThread();
                responsorKeyBlock = new byte[68];
                byte[] point = Util.intToByteArray(256);
                byte[] tmp = new byte[this.spec.getKeyLen()];
                MasterKeys msk = new MasterKeys();
                Sm2Crypto pkgCrypto = new Sm2Crypto();
                EncryptedBlock block = new EncryptedBlock();
                byte[] temp = new byte[64];
                System.arraycopy(this.spec.getPublicKey().getData(), 4, temp, 0, 64);
                byte[] cX = new byte[32];
                byte[] cY = new byte[32];
                byte[] master = new byte[64];
                System.arraycopy(temp, 0, master, 0, 64);
                CurvePoint encryptPointX = new CurvePoint(msk.signGroup);
                encryptPointX.setFromBytes(master, 0);
                System.arraycopy(encryptPointX.x.toBytes(), 0, cX, 0, 32);
                System.arraycopy(encryptPointX.y.toBytes(), 0, cY, 0, 32);

                try {
                    msk.encryptPoint = encryptPointX;
                } catch (Exception e) {
                    throw new FMException("set MasterPubkey failed ");
                }

                CurvePoint pointa = new CurvePoint(msk.signGroup);
                pointa.setFromBytes(keyTmp.getData(), 4);
                DerivedKey userKey = new DerivedKey();
                byte[] skUser = new byte[128];
                System.arraycopy(this.key.getData(), 8, skUser, 0, 128);
                userKey.loadFrom(skUser, 1, msk);
                byte[] aSponsorIden = this.spec.getSponsorID();
                byte[] responsorIden = this.spec.getResponseID();
                int type = this.spec.getKeyLen() * 8;
                // The block carries the sponsor's point, the user key, the sponsor ID (in
                // cipherText), the responder ID (in mac) and the key length in bits (in version).
                block.pointA = new CurvePoint(pointa);
                block.key = userKey;
                block.cipherText = new byte[aSponsorIden.length];
                System.arraycopy(aSponsorIden, 0, block.cipherText, 0, aSponsorIden.length);
                block.mac = new byte[responsorIden.length];
                System.arraycopy(responsorIden, 0, block.mac, 0, responsorIden.length);
                block.version = type;
                // The 32-byte buffer passed to encrypt is copied into bytes 4 to 35 of hash after
                // the call.
                byte[] hash1 = new byte[32];

                byte[] receipt;
                try {
                    receipt = pkgCrypto.encrypt(msk, hash1, block);
                } catch (Exception e) {
                    throw new FMException("GenerateAgreementDataAndKey processReSponsorS1 failed ");
                }

                // block.pointB, set after encrypt, is the responder's point; it is returned with
                // the same 4-byte header.
                temp = new byte[4 + block.pointB.toBytes().length];
                System.arraycopy(point, 0, temp, 0, 4);
                System.arraycopy(block.pointB.toBytes(), 0, temp, 4, block.pointB.toBytes().length);
                System.arraycopy(temp, 0, responsorKeyBlock, 0, temp.length);
                System.arraycopy(point, 0, hash, 0, 4);
                System.arraycopy(hash1, 0, hash, 4, hash1.length);
                // Sized to the requested key length; a leading zero byte in the result is dropped
                // as on the sponsor side.
                this.keyHandle = new byte[this.spec.getKeyLen()];
                // a leading zero byte is dropped
                if (receipt[0] == 0) {
                    System.arraycopy(receipt, 1, this.keyHandle, 0, receipt.length - 1);
                } else {
                    System.arraycopy(receipt, 0, this.keyHandle, 0, receipt.length);
                }

                sm9AgreeSemaphoreResopnsor.acquire();
                sm9SoftReSponsorMap.put(thread.getId(), block);
                sm9AgreeSemaphoreResopnsor.release();
                ret = 0;
            }

            if (ret != 0) {
                throw new FMException("GenerateAgreementDataAndKey SM9 failed ");
            } else {
                // The responder's block goes back to the sponsor with the 36-byte hash attached.
                SM9MasterEncPublicKey result = new SM9MasterEncPublicKey(responsorKeyBlock);
                result.setHashVal(hash);
                return result;
            }
        }
    }

    /**
     * Returns the key buffer itself. Before any phase completes, this is the zero-filled array
     * from engineInit, or null if engineInit has not run.
     */
    public byte[] engineGenerateSecret()
            throws IllegalStateException {
        return this.keyHandle;
    }

    /**
     * Without a parameter spec there is no role or ID to work with, so this overload always
     * throws.
     */
    public void engineInit(Key key, SecureRandom random)
            throws InvalidKeyException {
        throw new FMException("SM9 Key Agreemen need SM9KeyAgreementParameterSpec");
    }

    /**
     * Copies the whole secret to the given offset and returns its length. A buffer with fewer than
     * secret.length bytes after offset makes System.arraycopy throw IndexOutOfBoundsException.
     */
    public int engineGenerateSecret(byte[] sharedSecret, int offset)
        throws IllegalStateException, ShortBufferException
    {
        byte[] secret = engineGenerateSecret();
        System.arraycopy(secret, 0, sharedSecret, offset, secret.length);
        return secret.length;
    }


    /**
     * Both a wrong key type and a wrong parameter type raise InvalidKeyException. The random
     * argument is not used.
     */
    public void engineInit(Key key, AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (!(key instanceof SM9UserEncPirvateKey))
            throw new InvalidKeyException("SM9 Key Agreemen need SM9UserEncPirvateKey");
        if (!(params instanceof SM9KeyAgreementParameterSpec)) {
            throw new InvalidKeyException("SM9 Key Agreemen need SM9KeyAgreementParameterSpec");
        }
        this.key = ((SM9UserEncPirvateKey)key);
        this.spec = ((SM9KeyAgreementParameterSpec)params);
        this.keyHandle = new byte[this.spec.getKeyLen()];
    }

    /**
     * Wraps the raw secret bytes under the algorithm name the caller supplies.
     */
    public SecretKey engineGenerateSecret(String algorithm)
        throws IllegalStateException, NoSuchAlgorithmException, InvalidKeyException
    {
        byte[] secret = engineGenerateSecret();
        return new SecretKeySpec(secret, algorithm);
    }
}
