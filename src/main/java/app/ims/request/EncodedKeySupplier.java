/*
 * Supplies, on each get, the given bytes SM2-encrypted with the key loader's session key and then
 * Base64-encoded.
 */
package app.ims.request;

import android.util.Base64;

import app.crypto.sm.CryptoApi;
import app.crypto.sm.CryptoManager;

import java.util.function.Supplier;

public final class EncodedKeySupplier implements Supplier {
    public final KeyMaterialLoader keyLoader;
    public final CryptoApi cryptoApi;
    public final byte[] data;

    public EncodedKeySupplier(KeyMaterialLoader keyMaterialLoader, CryptoApi cryptoApi, byte[] data) {
        this.keyLoader = keyMaterialLoader;
        this.cryptoApi = cryptoApi;
        this.data = data;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        KeyMaterialLoader keyMaterialLoader = this.keyLoader;
        CryptoApi cryptoApi = this.cryptoApi;
        byte[] bArr = this.data;
        // The session key is read when get runs, not at construction; NO_WRAP keeps the Base64
        // text free of line breaks.
        return Base64.encodeToString(((CryptoManager) cryptoApi).sm2Encrypt(bArr, keyMaterialLoader.sessionKey), Base64.NO_WRAP);
    }
}
