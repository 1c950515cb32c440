package idgen;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;

/**
 * Shared randomness for SIP identifiers: a random source, a pool of 20 digesters (each used under
 * its own lock) and a counter.
 */
public class IdGenerator {
    public static final Random random = new SecureRandom();
    public static final MessageDigest[] digesters = new MessageDigest[20];
    public static long counter = 0;

    static {
        try {
            for (int i = 0; i < digesters.length; i++) {
                digesters[i] = MessageDigest.getInstance("MD5");
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
