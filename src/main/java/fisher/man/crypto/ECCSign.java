package fisher.man.crypto;

import org.bouncycastle.crypto.CipherParameters;

import java.math.BigInteger;

/**
 * An EC signer over an already hashed message: the signature is the pair (r, s).
 */
public interface ECCSign {

    void init(boolean forSigning, CipherParameters param);

    BigInteger[] generateSignature(byte[] message);

    boolean verifySignature(byte[] message, BigInteger r, BigInteger s);
}
