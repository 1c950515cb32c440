/*
 * Converts BigIntegers to unsigned bytes and draws uniformly random BigIntegers from a
 * SecureRandom; randomInRange builds on randomBits, either shifting the range to start at zero or
 * drawing numbers of max's bit length and keeping those that land inside.
 */
package crypto.codec;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class BigIntegerUtils
{
    public static final BigInteger ZERO = BigInteger.valueOf(0);
    private static final BigInteger ONE = BigInteger.valueOf(1);
    private static final BigInteger TWO = BigInteger.valueOf(2);
    private static final BigInteger THREE = BigInteger.valueOf(3);

    private static final BigInteger SMALL_PRIMES_PRODUCT = new BigInteger("8138e8a0fcf3a4e84a771d40fd305d7f4aa59306d7251de54d98af8fe95729a1f73d893fa424cd2edc8636a6c3285e022b0e3866a565ae8108eed8591cd4fe8d2ce86165a978d719ebf647f362d33fca29cd179fb42401cbaf3df0c614056f9c8f3cfd51e474afb6bc6974f78db8aba8e9e517fded658591ab7502bd41849462f", 16);

    private static final int SMALL_PRIME_BOUND_BITS = BigInteger.valueOf(743).bitLength();

    /**
     * Return a byte array which has any leading zero byte removed if present.
     *
     * @param x    The big integer to convert
     */
    public static byte[] toUnsignedByteArray(BigInteger x)
    {
        // toByteArray adds a 0x00 sign byte when a positive value's top bit is set, so 255 gives
        // {0x00, 0xFF} and comes back as {0xFF}; zero gives {0x00} and comes back as an empty
        // array.
        byte[] bigEndian = x.toByteArray();

        if (bigEndian[0] == 0)
        {
            byte[] tmp = new byte[bigEndian.length - 1];

            System.arraycopy(bigEndian, 1, tmp, 0, tmp.length);

            return tmp;
        }

        return bigEndian;
    }

    public static BigInteger randomBits(int bitLength, SecureRandom rand)
    {
        if (bitLength < 1)
        {
            throw new IllegalArgumentException("bitLength must be at least 1");
        }

        // Rounds up to whole bytes: for bitLength 12, nBytes is 2 and the mask is 0xff >>> 4 =
        // 0x0F, keeping the result below 2^12, while signum 1 keeps it non-negative.
        int nBytes = (bitLength + 7) / 8;
        byte[] rv = new byte[nBytes];

        rand.nextBytes(rv);

        // strip off any excess bits in the MSB
        rv[0] &= (byte)(0xff >>> (8 * nBytes - bitLength));

        return new BigInteger(1, rv);
    }

    public static BigInteger randomInRange(BigInteger min, BigInteger max, SecureRandom rand)
    {
        int cmp = min.compareTo(max);
        if (cmp >= 0)
        {
            if (cmp > 0)
            {
                throw new IllegalArgumentException("'min' may not be greater than 'max'");
            }

            return min;
        }

        // When min is large next to max, most draws would fall below min, so the range is shifted:
        // [200, 300] becomes [0, 100] plus 200.
        if (min.bitLength() > max.bitLength() / 2)
        {
            return randomInRange(ZERO, max.subtract(min), rand).add(min);
        }

        // Each accepted draw is uniform over [min, max]; after 1000 misses the fallback draws one
        // bit fewer than max - min has, so it stays in range but covers only its lower part.
        for (int i = 0; i < 1000; ++i)
        {
            BigInteger x = randomBits(max.bitLength(), rand);

            if (x.compareTo(min) >= 0 && x.compareTo(max) <= 0)
            {
                return x;
            }
        }

        // fall back to a restricted method
        return randomBits(max.subtract(min).bitLength() - 1, rand).add(min);
    }
}
