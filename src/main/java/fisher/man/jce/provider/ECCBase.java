package fisher.man.jce.provider;

import fisher.man.crypto.ECCSign;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERInteger;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.crypto.Digest;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.security.SignatureSpi;

/**
 * An EC signature over a digest: the message goes through digest, the hash through signer, and
 * the signature is the DER SEQUENCE { r INTEGER, s INTEGER }.
 */
public abstract class ECCBase extends SignatureSpi {
    protected Digest digest;
    protected ECCSign signer;

    protected ECCBase(Digest digest, ECCSign signer) {
        this.digest = digest;
        this.signer = signer;
    }

    @Override
    protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        engineInitSign(privateKey, null);
    }

    @Override
    protected void engineUpdate(byte b) {
        digest.update(b);
    }

    @Override
    protected void engineUpdate(byte[] b, int off, int len) {
        digest.update(b, off, len);
    }

    @Override
    protected byte[] engineSign() throws SignatureException {
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        try {
            BigInteger[] sig = signer.generateSignature(hash);
            ASN1EncodableVector v = new ASN1EncodableVector();
            v.add(new DERInteger(sig[0]));
            v.add(new DERInteger(sig[1]));
            return new DERSequence(v).getEncoded();
        } catch (Exception e) {
            throw new SignatureException(e.toString());
        }
    }

    @Override
    protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
        byte[] hash = new byte[digest.getDigestSize()];
        digest.doFinal(hash, 0);
        try {
            ASN1Sequence seq = (ASN1Sequence) new ASN1InputStream(sigBytes).readObject();
            BigInteger r = DERInteger.getInstance(seq.getObjectAt(0)).getValue();
            BigInteger s = DERInteger.getInstance(seq.getObjectAt(1)).getValue();
            return signer.verifySignature(hash, r, s);
        } catch (IOException | RuntimeException e) {
            throw new SignatureException("error decoding signature bytes.");
        }
    }
}
