/*
 * Checked pair of a named group and its key exchange bytes; construction fails on bad input.
 */
package crypto.tls;

public class KeyShareEntry {
    public final int namedGroup;
    public final byte[] keyExchange;

    public KeyShareEntry(int namedGroup, byte[] keyExchange) {
        if (!TlsUtils.isValidUint16(namedGroup)) {
            throw new IllegalArgumentException("'namedGroup' should be a uint16");
        }
        if (keyExchange == null) {
            throw new NullPointerException("'keyExchange' cannot be null");
        }
        // Length must be 1 to 65535: a 65535-byte value passes, while 0 or 65536 bytes throw
        // IllegalArgumentException.
        if (keyExchange.length < 1 || keyExchange.length >= (1 << 16)) {
            throw new IllegalArgumentException("'keyExchange' must have length from 1 to (2^16 - 1)");
        }

        this.namedGroup = namedGroup;
        this.keyExchange = keyExchange;
    }
}
