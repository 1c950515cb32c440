package fisher.man.jce.spec;

import java.security.PrivateKey;
import java.security.spec.AlgorithmParameterSpec;

/**
 * The identity and the KGC's master private key from which an SM9 user key is made.
 */
public class SM9ParameterSpec implements AlgorithmParameterSpec {
    private final byte[] id;
    private final PrivateKey masterPrivateKey;

    public SM9ParameterSpec(byte[] id, PrivateKey masterPrivateKey) {
        this.id = id;
        this.masterPrivateKey = masterPrivateKey;
    }

    public byte[] getId() {
        return id;
    }

    public PrivateKey getMasterPrivateKey() {
        return masterPrivateKey;
    }
}
