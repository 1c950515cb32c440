package fisher.man.jce.spec;

import fisher.man.jce.provider.asymmetric.sm9.SM9MasterPublicKey;

import java.security.spec.AlgorithmParameterSpec;

/**
 * The parameters of an SM9 key agreement: the role, both identities, the master encryption
 * public key and the length in bytes of the key agreed.
 */
public class SM9KeyAgreementParameterSpec implements AlgorithmParameterSpec {
    private final boolean sponsor;
    private final byte[] sponsorID;
    private final byte[] responseID;
    private final SM9MasterPublicKey publicKey;
    private final int keyLen;

    public SM9KeyAgreementParameterSpec(boolean sponsor, byte[] sponsorID, byte[] responseID, SM9MasterPublicKey publicKey, int keyLen) {
        this.sponsor = sponsor;
        this.sponsorID = sponsorID;
        this.responseID = responseID;
        this.publicKey = publicKey;
        this.keyLen = keyLen;
    }

    public boolean isSponsor() {
        return sponsor;
    }

    public byte[] getSponsorID() {
        return sponsorID;
    }

    public byte[] getResponseID() {
        return responseID;
    }

    public SM9MasterPublicKey getPublicKey() {
        return publicKey;
    }

    public int getKeyLen() {
        return keyLen;
    }
}
