package fisher.man.jce.provider.asymmetric.sm9;

import java.security.PrivateKey;

/**
 * An SM9 user private key (signing or encryption) in the device's byte layout.
 */
public interface SM9UserPrivateKey extends PrivateKey {
    byte[] getData();
}
