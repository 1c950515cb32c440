package crypto.tls;

/**
 * A TLS signature scheme as the pair of its hash and signature algorithm codes.
 */
public final class SignatureAndHash {
    public final short hash;
    public final short signature;

    public SignatureAndHash(short hash, short signature) {
        this.hash = hash;
        this.signature = signature;
    }
}
