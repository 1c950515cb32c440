/*
 * Declares the empty Callback type that CryptoManager holds as its listener.
 */
package app.crypto.sm;

public interface CryptoApi {

    public interface Callback {
    }
}
