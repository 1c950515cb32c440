package crypto.tls;

/**
 * Names of the TLS hash algorithm codes (RFC 5246, 7.4.1.4.1).
 */
public final class HashAlgorithms {
    private HashAlgorithms() {
    }

    public static String getName(short hash) {
        switch (hash) {
            case 0: return "NONE";
            case 1: return "MD5";
            case 2: return "SHA1";
            case 3: return "SHA224";
            case 4: return "SHA256";
            case 5: return "SHA384";
            case 6: return "SHA512";
            case 8: return "INTRINSIC";
            default: return "UNKNOWN";
        }
    }

    /** The digest length in bytes of a TLS hash algorithm code, -1 for one without. */
    public static int getOutputSize(short hash) {
        switch (hash) {
            case 1: return 16;
            case 2: return 20;
            case 3: return 28;
            case 4: return 32;
            case 5: return 48;
            case 6: return 64;
            default: return -1;
        }
    }
}
