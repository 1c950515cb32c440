package crypto.tls;

/**
 * Names of the TLS signature algorithm codes (RFC 5246, 7.4.1.4.1; RFC 8422).
 */
public final class SignatureAlgorithms {
    private SignatureAlgorithms() {
    }

    public static String getName(short signature) {
        switch (signature) {
            case 0: return "anonymous";
            case 1: return "rsa";
            case 2: return "dsa";
            case 3: return "ecdsa";
            case 7: return "ed25519";
            case 8: return "ed448";
            default: return "unknown";
        }
    }
}
