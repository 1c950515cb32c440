package app.crypto.sm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidkeystore.AndroidKeyStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.Security;

/**
 * The PIN kept for auto-login, sealed under the user's key in the device key store (the
 * platform's provider, a stand-in here): it opens for that user only, and only while the key
 * that sealed it stands; sealing again replaces the key.
 */
@RunWith(RobolectricTestRunner.class)
public class SecKeyStoreTest {

    @Before
    public void deviceKeyStore() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    @Test
    public void sealedPinOpensUntilSealedAgain() {
        byte[] pin = "123456".getBytes(StandardCharsets.UTF_8);
        String sealed = new SecKeyStore("13800000201").encrypt(pin);
        assertNotNull(sealed);
        assertArrayEquals(pin, new SecKeyStore("13800000201").decrypt(sealed));

        assertNull(new SecKeyStore("13800000202").decrypt(sealed));
        new SecKeyStore("13800000201").encrypt("654321".getBytes(StandardCharsets.UTF_8));
        assertNull(new SecKeyStore("13800000201").decrypt(sealed));
    }
}
