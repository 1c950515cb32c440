/*
 * Implements a JCE signature engine that hands EC signing and verification to a SignEcc signer,
 * fed by a chosen digest. engineSetParameter stores a public key or an ID in public fields, and
 * these take effect only if set before the next engineInitSign or engineInitVerify call.
 * engineInitSign works out a device key index (keynum) from the SecureRandom algorithm name or
 * from the private key bytes. For the FMSM3 digest, both init methods build a 68-byte public key
 * block and pass it with the ID through SetKeyAndID before initialising the signer. The nested
 * subclasses differ only in the digest they supply.
 */
package fisher.man.jce.provider.asymmetric.ec;

import com.caltato.crypto.dev.FMException;
import com.drabeza.SM2Encrypt;
import com.velritia.Util;
import com.velritia.fm_jni_api;

import org.bouncycastle.crypto.Digest;
import fisher.man.crypto.ECCSign;
import fisher.man.crypto.SignEcc;
import fisher.man.crypto.digests.FMSM3;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECDomainParameters;
import fisher.man.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import fisher.man.jce.provider.ECCBase;
import fisher.man.jce.provider.JCEECPrivateKey;
import org.bouncycastle.jce.provider.JDKKeyFactory;
import org.bouncycastle.crypto.digests.NullDigest;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.jce.provider.asymmetric.ec.EC5Util;
import fisher.man.util.FMLog;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;

import n8.RealmQueries;

public class EccSignature extends ECCBase
{
    private StackTraceElement stackElement;
    /**
     * Set by engineSetParameter and kept across init calls; read only on the FMSM3 signing path,
     * where it takes priority over a key derived or exported there.
     */
    public PublicKey publicKey;
    /**
     * Signer ID given to FMSM3.SetKeyAndID; while null, both init methods use the 16-byte default
     * ID, and passing a null value to engineSetParameter restores that default.
     */
    public byte[] pid;

    /**
     * Both optional fields start null, so until engineSetParameter is called the FMSM3 path
     * derives or exports the public key itself and uses the default ID.
     */
    public EccSignature(
        Digest         digest,
        ECCSign      signer)
    {
        super(digest, signer);
        stackElement = null;
        publicKey = null;
        pid = null;
    }


    @Override
    public void engineInitSign(
            PrivateKey privKey,
            SecureRandom random)
            throws InvalidKeyException
    {
        FMLog.printString(0, "");
        int keynum = 0;
        if (random != null) {
            FMLog.printString(0, "random != null");
            String algName = random.getAlgorithm();
            FMLog.printString(0, "" + algName);
            if((algName.toUpperCase().indexOf("".toUpperCase()))==0){
                String numStr  = algName.substring(16-1);
                keynum = Integer.parseInt(numStr);
            }else if((algName.toUpperCase().indexOf("RandomSM2".toUpperCase()))==0){
                String numStr  = algName.substring(10-1);
                keynum = Integer.parseInt(numStr);
            }
            // The index is written straight into the signer, so this cast needs the signer to be a
            // SignEcc, as every nested subclass supplies.
            FMLog.printString(0, "keynum:" + keynum);
            ((SignEcc) signer).keynum = keynum;
        }

        // A key of another type is accepted only when the random source has already chosen a
        // device key index.
        if (!(privKey instanceof ECPrivateKey) && keynum == 0)
        {
            FMLog.printString(2, "can't recognise key type in ECDSA based signer");
            throw new InvalidKeyException("can't recognise key type in ECDSA based signer");
        }
        if(keynum == 0){
            ECPrivateKey p = (ECPrivateKey) privKey;
            // The private scalar is taken as a 32-byte array and its leading bytes are checked for
            // a device key handle; a scalar that matches none of the patterns below leaves keynum
            // at 0 and is used as a software key.
            byte[] prikeyvalue = Util.toFixedLenByteArray(p.getS(), 32);

            // key handles are encoded as "EC_" + index or "SM2-" + index
            byte[] midbuff = new byte[2];
            // With the fourth byte zero, bytes 4 and 5 form a big-endian index, so bytes 0x01 0x02
            // give 1*256 + 2 = 258.
            if(prikeyvalue[0]==(byte)0x45 &&
                prikeyvalue[1]==(byte)0x43 &&
                prikeyvalue[2]==(byte)0x5f &&
                prikeyvalue[3]==(byte)0x00){

                System.arraycopy( prikeyvalue, 4, midbuff, 0, 2);
                keynum = (((int)(midbuff[0]))&0xff)<<8|(((int)(midbuff[1]))&0xff);
                FMLog.printString(0, "keynum is two byte:EC_xx");
                FMLog.printString(0, "keynum:" + keynum);
            }else if(prikeyvalue[0]==(byte)0x45 &&
                prikeyvalue[1]==(byte)0x43 &&
                prikeyvalue[2]==(byte)0x5f){
                System.arraycopy( prikeyvalue, 4, midbuff, 0, 1);
                keynum = ((int)(midbuff[0]));
                FMLog.printString(0, "keynum is one byte:EC_x");
                FMLog.printString(0, "keynum:" + keynum);
            }else if (prikeyvalue[0] == (byte) 0x53 &&
                    prikeyvalue[1] == (byte) 0x4D &&
                    prikeyvalue[2] == (byte) 0x32 &&
                    prikeyvalue[3] == (byte) 0x2D){
                // The index is the decimal text after the first hyphen in the key bytes.
                String tmp = new String(prikeyvalue);
                keynum = Integer.parseInt(tmp.split("-")[1]);
            }

        }
        FMLog.printString(0, "keynum:" + keynum);
        // The SM3 digest must know the signer's public key and ID before any data is hashed, so
        // the public key has to be found even though only the private key is passed in.
        if (digest instanceof FMSM3) {
            PublicKey publicKey = this.publicKey;
            // A JCEECPrivateKey can carry its public key, and that key is used only for a software
            // key when engineSetParameter supplied none.
            if ((privKey instanceof JCEECPrivateKey) && (this.publicKey == null) && (keynum == 0)) {
                publicKey = ((JCEECPrivateKey)privKey).getEcPublicKey();
            }
            FMLog.printString(0, "digest instanceof FMSM3");
            byte[] pubkey = new byte[68];
            // Without a public key, a software key gets its public point computed from the private
            // scalar; a device key gets its public key exported from the device slot keynum.
            if (publicKey == null) {
                if (keynum == 0) {
                    byte[] ECC1_P = new byte[]{
                            (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xfe, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                            (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                            (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
                            (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff
                    };
                    byte[] ECC1_A = new byte[]{
                            (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xfe, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                            (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff,
                            (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
                            (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xff, (byte)0xfc
                    };

                SM2Encrypt sm2 = new SM2Encrypt();
                byte[] d = sm2.n;
                BigInteger D = ((ECPrivateKey) privKey).getS();
                java.security.spec.EllipticCurve pecCurve = new java.security.spec.EllipticCurve(new ECFieldFp(new BigInteger(1, ECC1_P)), new BigInteger(1, ECC1_A), new BigInteger(1, sm2.b));
                ECPoint pecG = new ECPoint(new BigInteger(1, sm2.gx), new BigInteger(1, sm2.gy));
                // The curve is assembled from the prime and coefficient tables here plus the base
                // point, b and order held by SM2Encrypt, with cofactor 1.
                ECParameterSpec Ecspec = new ECParameterSpec(pecCurve, pecG, new BigInteger(1, d), 1);//N
                ECCurve Bccurve = EC5Util.convertCurve(Ecspec.getCurve());
                org.bouncycastle.math.ec.ECPoint BCg = EC5Util.convertPoint(Ecspec, Ecspec.getGenerator(), false);
                org.bouncycastle.math.ec.ECPoint p;
                BigInteger bigN = new BigInteger(1, d);
                ECDomainParameters ecDomainParameters = new ECDomainParameters(Bccurve, BCg, bigN);
                // The public point is G multiplied by the private scalar D.
                p = ecDomainParameters.getG().multiply(D);
                BigInteger x = p.getX().toBigInteger();
                BigInteger y = p.getY().toBigInteger();

                byte x_array[] = x.toByteArray();
                byte y_array[] = y.toByteArray();

                int kAlgType1 = 0x0100;

                // The block holds a 4-byte tag, then X at bytes 4 to 35 and Y at bytes 36 to 67.
                // Each coordinate is right-aligned in its 32 bytes: a 33-byte toByteArray result
                // (sign byte first) is copied from index 1, and a 31-byte result goes to offset 32
                // - 31 + 4 = 5 with a zero byte left in front.
                System.arraycopy(Util.intToByteArray(kAlgType1), 0, pubkey, 0, 4);
                if (x_array.length > 32)
                    System.arraycopy(x_array, x_array.length - 32, pubkey, 4, 32);
                else
                    System.arraycopy(x_array, 0, pubkey, 32 - x_array.length + 4, x_array.length);
                if (y_array.length > 32)
                    System.arraycopy(y_array, y_array.length - 32, pubkey, 4 + 32, 32);
                else
                    System.arraycopy(y_array, 0, pubkey, 32 - y_array.length + 4 + 32, y_array.length);
                FMLog.printHex(0, "", pubkey, 0, 68);
            } else {
                int rv;
                try {
                    // Any exception from the native export is rethrown through
                    // RealmQueries.buildException, and a non-zero return code becomes an
                    // FMException.
                    rv = fm_jni_api.FM_CPC_JNI_ExportECCKeypair(keynum, pubkey, null);
                }catch (Exception e){
                    throw RealmQueries.buildException(e, new StringBuilder("export ec pubkey error\n"), 3,
                            "export ec pubkey error,rv = 0\n");
                }
                if (rv != 0) {
                    FMLog.printString(2, "export ec pubkey error,rv=" + rv);
                    throw new FMException("export ec pubkey error,rv = " + rv + "\n");
                }
                FMLog.printHex(0, "", pubkey, 0, 68);
            }
            } else {
                FMLog.printString(0, "public key come from setParameter");
                // A key set through engineSetParameter is always an ECPublicKey, because that
                // method stores only that type in this field.
                ECPublicKey pubKeytmp = (ECPublicKey) publicKey;

                ECPoint W = pubKeytmp.getW();

                BigInteger x = W.getAffineX();
                BigInteger y = W.getAffineY();
                byte x_array[] = x.toByteArray();
                byte y_array[] = y.toByteArray();

                int kAlgType1 = 0x0100;

                System.arraycopy(Util.intToByteArray(kAlgType1), 0, pubkey, 0, 4);
                if (x_array.length > 32)
                    System.arraycopy(x_array, x_array.length - 32, pubkey, 4, 32);
                else
                    System.arraycopy(x_array, 0, pubkey, 32 - x_array.length + 4, x_array.length);
                if (y_array.length > 32)
                    System.arraycopy(y_array, y_array.length - 32, pubkey, 4 + 32, 32);
                else
                    System.arraycopy(y_array, 0, pubkey, 32 - y_array.length + 4 + 32, y_array.length);
                FMLog.printHex(0, "public key ", pubkey, 0, 68);
            }
            // Without a stored ID, the 16 ASCII bytes of "1234567812345678" are used, so signer
            // and verifier must both use the default or both set the same pid.
            if (this.pid == null) {
                FMLog.printString(0, "pid:1234567812345678");
                ((FMSM3) digest).SetKeyAndID(pubkey, "1234567812345678".getBytes(), 16);
            } else {
                FMLog.printString(0, "pid:" + new String(pid));
                ((FMSM3) digest).SetKeyAndID(pubkey, this.pid, pid.length);
            }
        }

        // The digest is reset after any key and ID are set, so each signature starts from a fresh
        // digest state.
        digest.reset();

        AsymmetricKeyParameter k;
        if (privKey != null) {
            // A null private key is allowed only with a device index; the parameters then carry
            // just keynum.
            k = ECUtil.generatePrivateKeyParameter(privKey,keynum);
        }else{
            k = new ECPrivateKeyParameters(null,null,keynum);
        }

        // A supplied random source is wrapped with the key so the signer receives both.
        if (random != null)
        {
            signer.init(true, new ParametersWithRandom(k, random));
        }
        else
        {
            signer.init(true, k);
        }
        FMLog.printString(0, "");
    }

    /**
     * verify with the given public key.
     */
    @Override
    public void engineInitVerify(
        PublicKey    publicKey)
        throws InvalidKeyException
    {
        FMLog.printString(0, "");
        // Unlike signing, verification never uses a device index: every key is converted with
        // keynum 0.
        if(publicKey == null) throw new InvalidKeyException("publicKey == null");
        AsymmetricKeyParameter k = null;
        if (publicKey instanceof ECPublicKey)
        {
            FMLog.printString(0, "publicKey instanceof ECPublicKey");
            k = ECUtil.generatePublicKeyParameter(publicKey,0);
        }
        else
        {
            try{
                // A public key of another class is parsed again from its DER encoding. Any
                // failure, including a result that is not an EC key, becomes the same
                // InvalidKeyException, because the catch below also catches the throw inside the
                // try.
                byte[] pubKeyArray = publicKey.getEncoded();
                FMLog.printHex(0, "publicKey:", pubKeyArray, 0, pubKeyArray.length);
                publicKey = JDKKeyFactory.createPublicKeyFromDERStream(pubKeyArray);
                if (publicKey instanceof ECPublicKey)
                {
                    k = ECUtil.generatePublicKeyParameter(publicKey,0);
                }
                else
                {
                    FMLog.printString(2, "can't recognise key type in ECDSA based signer");
                    throw new InvalidKeyException("can't recognise key type in ECDSA based signer");
                }
            }catch (Exception e){
                FMLog.printString(2, "can't recognise key type in ECDSA based signer");
                throw new InvalidKeyException("can't recognise key type in ECDSA based signer");
            }
        }
        // The same 68-byte layout and ID rule as in engineInitSign must be kept, or SM3
        // verification will hash different key data than signing did.
        if ((digest instanceof FMSM3) && (publicKey instanceof ECPublicKey) )
        {
            FMLog.printString(0, "(digest instanceof FMSM3) && (publicKey instanceof ECPublicKey)");
            ECPublicKey pubKeytmp = (ECPublicKey) publicKey;
            ECPoint W = pubKeytmp.getW();
            BigInteger x = W.getAffineX();
            BigInteger y = W.getAffineY();
            byte x_array[] = x.toByteArray();
            byte y_array[] = y.toByteArray();
            byte[] pubkey = new byte[68];

            int kAlgType1 = 0x0100;

            System.arraycopy(Util.intToByteArray(kAlgType1), 0, pubkey, 0, 4);
            if (x_array.length > 32)
                System.arraycopy(x_array, x_array.length - 32, pubkey, 4, 32);
            else
                System.arraycopy(x_array, 0, pubkey, 32 - x_array.length + 4, x_array.length);
            if (y_array.length > 32)
                System.arraycopy(y_array, y_array.length - 32, pubkey, 4 + 32, 32);
            else
                System.arraycopy(y_array, 0, pubkey, 32 - y_array.length + 4 + 32, y_array.length);
            FMLog.printHex(0, "", pubkey, 0, 68);
            if (pid == null){
                FMLog.printString(0, "pid:1234567812345678");
                ((FMSM3) digest).SetKeyAndID(pubkey, "1234567812345678".getBytes(), 16);
            }else{
                FMLog.printString(0, "pid:" + new String(pid));
                ((FMSM3) digest).SetKeyAndID(pubkey, pid, pid.length);
            }
        }
        digest.reset();
        // false initialises the signer for verification with the public key parameters.
        signer.init(false, k);
        FMLog.printString(0, "");
    }


    @Override
    public void engineSetParameter(String param, Object value)
        throws InvalidParameterException
    {
        // The parameter name is ignored. An EC public key replaces publicKey, and any other value
        // is cast to byte[] as the ID, which throws ClassCastException for other types.
        if( value instanceof  ECPublicKey){
            publicKey = (ECPublicKey)value;
        }else{
            pid = (byte[])value;
        }
    }

    @Override
    public Object engineGetParameter(String param)
        throws InvalidParameterException
    {
        // Always returns null, whatever the name, so stored parameters cannot be read back this
        // way.
        return null;
    }
    public static class SHA1SignatureEcc
        extends EccSignature
    {
        public SHA1SignatureEcc()
        {
            // SHA-1 hashing; the FMSM3-only key and ID setup is skipped.
            super(new SHA1Digest(), new SignEcc());
        }
    }

    public static class SignatureEcc
        extends EccSignature
    {
        public SignatureEcc()
        {
            // SM3 hashing through FMSM3, the only variant that uses the public key block and the
            // ID.
            super(new FMSM3(), new SignEcc());
        }
    }

    public static class noneSignatureEcc
        extends EccSignature
    {
        public noneSignatureEcc()
        {
            // NullDigest adds no hash step, so the caller passes data that is already hashed.
            super(new NullDigest(), new SignEcc());
        }
    }

}
