package fisher.man.jce.provider.asymmetric.sm9;

import java.security.PublicKey;

/**
 * An SM9 master public key (signing or encryption) in the device's byte layout.
 */
public interface SM9MasterPublicKey extends PublicKey {
    byte[] getData();
}
