package fisher.man.jce.provider.asymmetric.sm9;

import com.velritia.fm_jni_api;

import org.bouncycastle.asn1.ASN1Sequence;
import fisher.man.asn1.sm9.SM9Signature;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;

/**
 * Signature state shared by the SM3withSM9 variant. data holds the bytes of all updates since the
 * last init, sign or verify.
 */
public abstract class SM9Base extends SignatureSpi {
    public SM9UserSignPrivateKey privateKey;
    public byte[] data;
    public SM9MasterSignPublicKey mpubkey;
    public SM9UserPublicKey upubkey;

    @Override
    public void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {

        if (!(privateKey instanceof SM9UserSignPrivateKey)) {
            throw new InvalidKeyException("is not SM9UserSignPrivateKey");
        }
        this.privateKey = (SM9UserSignPrivateKey) privateKey;
        data = null;
        // The master public key is taken from the private key because the native sign call needs
        // both.
        mpubkey = this.privateKey.getMasterSignPublicKey();

    }

    /* Initialise for verifying a message */
    @Override
    public void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        if (!(publicKey instanceof SM9UserPublicKey)) {
            throw new InvalidKeyException("is not SM9UserPublicKey");
        }

        upubkey = (SM9UserPublicKey) publicKey;
        data = null;
        // The cast assumes the master key is a sign master key and throws ClassCastException
        // otherwise.
        mpubkey = (SM9MasterSignPublicKey) upubkey.getMasterPublicKey();
    }

    @Override
    public Object engineGetParameter(String param) throws InvalidParameterException {
        return null;
    }

    @Override
    public void engineSetParameter(String param, Object value) throws InvalidParameterException {

    }

    public static final class SM3withSM9 extends SM9Base {

        /**
         * A single byte is appended like the bytes of any other update.
         */
        @Override
        public void engineUpdate(byte b) throws SignatureException {
            engineUpdate(new byte[]{b}, 0, 1);
        }

        @Override
        public void engineUpdate(byte[] b, int off, int len) throws SignatureException {
            // Each call appends to data, so the message may arrive in several updates.
            // Signing or verifying without an update leaves data null.
            byte[] prev = data == null ? new byte[0] : data;
            data = new byte[prev.length + len];
            System.arraycopy(prev, 0, data, 0, prev.length);
            System.arraycopy(b, off, data, prev.length, len);
        }

        @Override
        public byte[] engineSign() throws SignatureException {
            // 96 bytes = 32-byte H followed by 64-byte S, the same layout sm9SignatureToTorrirexBytes
            // produces.
            byte[] signature = new byte[96];
            int Ret = fm_jni_api.FM_CPC_JNI_SM9Sign(0,0x2ffffff,0x2ffffff, data, data.length, privateKey.getData(), mpubkey.getData(), signature);
            data = null;
            // A nonzero native result throws SignatureException.
            if (Ret != 0) {
                throw new SignatureException("SM9 sign failed: " + Ret);
            } else {
                SM9Signature sig = new SM9Signature(signature);
                return sig.getDEREncoded();
            }
        }

        @Override
        public boolean engineVerify(byte[] param) throws SignatureException {
            SM9Signature sm9Signature = SM9Signature.getInstance(ASN1Sequence.getInstance(param));
            byte[] Signature = SM9Convert.sm9SignatureToTorrirexBytes(sm9Signature);
            byte[] passwd = upubkey.getData();
            int Ret = fm_jni_api.FM_CPC_JNI_SM9Verify(0,0x2ffffff,0x2ffffff, passwd, passwd.length, data, data.length, mpubkey.getData(), Signature);
            data = null;
            // Every nonzero native result, including errors, reads as a failed verification.
            if (Ret != 0) {
                return false;
            } else
                return true;
        }
    }
}
