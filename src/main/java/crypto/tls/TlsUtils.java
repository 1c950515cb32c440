package crypto.tls;

/**
 * Range checks of TLS protocol fields.
 */
public final class TlsUtils {
    private TlsUtils() {
    }

    /** Whether i fits an unsigned 16-bit field. */
    public static boolean isValidUint16(int i) {
        return (i & 0xFFFF) == i;
    }
}
