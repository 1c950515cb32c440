/*
 * Holds shared BigInteger constants for small integers, so callers reuse the same static instances
 * instead of building new ones.
 */
package bigint;

import java.math.BigInteger;

public class BigConstants {
    public static final BigInteger TWO = BigInteger.valueOf(2);
    public static final BigInteger THREE = BigInteger.valueOf(3);
    public static final BigInteger FOUR = BigInteger.valueOf(4);
    public static final BigInteger FIVE = BigInteger.valueOf(5);
    /**
     * EIGHT is a blank final and is assigned exactly once in the static initializer below; every
     * other constant is set where it is declared.
     */
    public static final BigInteger EIGHT;

    static {
        // The remaining values are computed but not kept.
        BigInteger.valueOf(6);
        BigInteger.valueOf(7);
        EIGHT = BigInteger.valueOf(8);
        BigInteger.valueOf(12);
        BigInteger.valueOf(Integer.MAX_VALUE);
        BigInteger.ONE.shiftLeft(1024);
    }
}
