/*
 * Hash-based helpers that all share one static digest: hashing into an integer range, mask
 * generation and pair hashing, plus byte-array conversion, concatenation and XOR. Every hashing
 * method resets the shared digest and then feeds it in several update calls, so calls from
 * different threads must not overlap. Counters are appended as 4-byte big-endian values from
 * intToBytes.
 */
package sm3util;

import field.Element;

import com.drabeza.SoftSM3Digest;

import java.math.BigInteger;

public class Sm3Utils {

    public static SoftSM3Digest digest = new SoftSM3Digest();
    public static final double LOG_2 = Math.log(2);

    public static int blockLength = 256 / 8;

    public static int bytesToInt(byte[] bytes) {

        // Reads the first four bytes little-endian, which is the reverse of intToBytes: {1,0,0,0}
        // gives 1. An array shorter than four bytes throws.
        int addr = bytes[0] & 0xFF;

        addr |= ((bytes[1] << 8) & 0xFF00);

        addr |= ((bytes[2] << 16) & 0xFF0000);

        addr |= ((bytes[3] << 24) & 0xFF000000);

        return addr;
    }

    public static BigInteger hashToRange(byte[] data, BigInteger max, byte domain) {

        digest.reset();

        double N_bitlen = Math.log(max.doubleValue()) / LOG_2;
        double Hash_bitlen = 8 * digest.getDigestSize();
        // ceil(5 * N_bitlen / 32) bytes, expressed in bits
        double bitlen = Math.ceil(N_bitlen * 5.0 / 32.0) * 8.0;
        double numBlocks = Math.ceil(bitlen / Hash_bitlen);

        int bytelen = digest.getDigestSize() * (int) numBlocks;

        byte[] blocks = new byte[bytelen];
        // Counters 1 to numBlocks-1 fill the leading slots. The last slot is written separately
        // below with counter numBlocks.
        for (int i = 1; i < numBlocks; ++i) {
            /// digest ← H(domain∥data∥i)
            digest.reset();
            digest.update(domain);
            digest.update(data, 0, data.length);
            byte[] temp = intToBytes(i);
            digest.update(temp, 0, temp.length);
            digest.doFinal(blocks, (i-1) * digest.getDigestSize());
        }

        // final block
        /// digest ← H(domain∥data∥numHashes)
        byte[] finalBlock = new byte[digest.getDigestSize()];
        digest.reset();
        digest.update(domain);
        digest.update(data, 0, data.length);
        byte[] temp = intToBytes((int)numBlocks);
        digest.update(temp, 0, temp.length);
        digest.doFinal(finalBlock, 0);

        // z is reduced modulo max-1 below, so max must exceed 1, because BigInteger.mod throws
        // ArithmeticException for a modulus of zero or less.
        BigInteger z;
        // For max near 2^100, N_bitlen is about 100 and bitlen = ceil(15.6)*8 = 128 bits.
        // numBlocks is 1, so the loop above is skipped. With a 256-bit digest, d = 256 - 128 =
        // 128, leaving only the top 128 bits.
        if ((bitlen % Hash_bitlen) > 0) {
            double dif = (Hash_bitlen - (bitlen - Math.floor(bitlen / Hash_bitlen) * Hash_bitlen));
            int d = (int)dif;

            // keep only the leading bitlen bits
            System.arraycopy(finalBlock, 0, blocks, (int) (numBlocks - 1) * digest.getDigestSize(), digest.getDigestSize());
            z = new BigInteger(1, blocks);
            z = z.shiftRight(d);
        }
        else {
            System.arraycopy(finalBlock, 0, blocks, (int) (numBlocks-1) * digest.getDigestSize(), digest.getDigestSize());
            z = new BigInteger(1, blocks);
        }
        /// z ← BS2I(s) mod (max - 1)
        /// Output z+1 to get z in [1,N-1]
        return z.mod(max.subtract(BigInteger.ONE)).add(BigInteger.ONE);

    }

    public static byte[] toBytes(Element e) {
        // Reverses the order of twelve 32-byte chunks, so chunk 11 of e.toBytes() comes first. The
        // source must hold at least 384 bytes.
        byte[] out = new byte[12 * blockLength];
        byte[] bs = e.toBytes();
        for(int i=11; i>=0; --i){
            System.arraycopy(bs, i * 32, out, (11-i) * 32, 32);
        }
        return out;
    }

    /**
     * Mask Generation Function v1 - based on hashing
     */
    public static byte[] mgf1(byte[] seed, long bytelen) {

        int byteSize = digest.getDigestSize();
        int bitSize = 8 * byteSize;
        // The length is measured against the digest size in bits: for bytelen 300 and a 256-bit
        // digest, blocks is 1, remaining is 44 and count is 2.
        long remaining = bytelen % bitSize;
        long blocks = bytelen / bitSize;
        int count = (int) blocks + (((int) remaining == 0) ? (0) : (1));

        byte[] digests = new byte[count * byteSize];

        // T = Hash(seed || 1) || Hash(seed || 2) || ...
        for (int i = 1; i <= count; ++i) {
            digest.reset();
            digest.update(seed, 0, seed.length);
            byte[] temp = intToBytes(i);
            digest.update(temp, 0, temp.length);
            digest.doFinal(digests, (i-1) * byteSize);

        }

        if (remaining > 0) {
            // In that example inx = 256 - 44 = 212, which leaves the top 300 bits, returned
            // right-aligned in (300 + 7) / 8 bytes.
            int inx = bitSize - (int)(bytelen - Math.floor(blocks) * bitSize);
            // toByteArray drops leading zeros or adds a sign byte, so the trailing bytes are
            // copied right-aligned into out.
            byte[] bits = new BigInteger(1, digests).shiftRight(inx).toByteArray();
            byte[] out = new byte[(int) ((bytelen + 7) / 8)];
            int len = Math.min(bits.length, out.length);
            System.arraycopy(bits, bits.length - len, out, out.length - len, len);
            return out;
        }
        else
        {
            // With no remainder, all count*byteSize hashed bytes are returned.
            return digests;
        }

    }

    public static byte[] hashPair(byte[] l, byte[] r) {
        // The right input is hashed before the left one, so swapping the arguments changes the
        // result.
        byte[] result = new byte[digest.getDigestSize()];
        digest.reset();
        digest.update(r, 0, r.length);
        digest.update(l, 0, l.length);
        digest.doFinal(result, 0);
        return result;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] res = new byte[a.length + b.length];
        System.arraycopy(a, 0, res, 0, a.length);
        System.arraycopy(b, 0, res, a.length, b.length);
        return res;
    }

    public static byte[] xor(byte[] a, byte[] b)
    {
        try
        {
            // Unequal lengths give null rather than an exception, so callers must check the
            // result.
            if (a.length != b.length) throw new Exception("op1's length is different with op2 in XOR operation");
        }catch (Exception e){
            return null;
        }
        byte[] res = new byte[a.length];
        for (int i = 0; i < res.length; ++i){
            res[i] = (byte)((a[i] ^ b[i]) & 0xFF);
        }

        return res;
    }

    public static byte[] intToBytes(int a){

        byte[] b = new byte[4];

        int mask = 0xFF;
        // Big-endian: the most significant byte goes to b[0], so intToBytes(1) is {0,0,0,1}.
        b[3] = (byte)((a >> 0) & mask);

        b[2] = (byte)((a >> 8) & mask);

        b[1] = (byte)((a >> 16) & mask);

        b[0] = (byte)((a >> 24) & mask);

        return b;
    }

}
