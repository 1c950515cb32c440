package call;

import java.security.SecureRandom;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The one lock that keeps SM2 operations on the crypto component from running at the same time,
 * and the random strings the IMS requests carry.
 */
public class CallRinger {
    private static final ReentrantLock LOCK = new ReentrantLock();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final char[] DIGITS = "0123456789".toCharArray();

    public static Lock getInstance() {
        return LOCK;
    }

    public static Lock getLock() {
        return LOCK;
    }

    /**
     * A random string of length digits.
     */
    public static String genRandom(int length) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = DIGITS[RANDOM.nextInt(DIGITS.length)];
        }
        return new String(out);
    }
}
