/*
 * Splits each secret byte into five 4-byte shares by using it as the constant of a random
 * quadratic mod 2^31 - 1, evaluated at x = 1..5. combine needs three shares from one split call
 * together with the x values they came from.
 */
package com.drabeza;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 密钥分割的大意是把一个 a 次项的密钥分成 n 个点，当要恢复密钥的时候，使用拉格朗日插值法验证这些点。
 * 这里我们使用 f(x) = a * x * x + b * x + c,其中 c 就是我们要保护的密钥，分成 n 份发给用户，想要恢复的时候，
 * 他需要同时提供三份数据，这样才能组合三个截图验证点，然后使用拉格朗日插值公式验证齐全的三个点，还原密钥
 */
public class SecretShare {

    /**
     * 多项式运算所在素数域的模数 2^31 - 1
     */
    private static final long PRIME = 2147483647L;

    private static final BigInteger PRIME_BIG = BigInteger.valueOf(PRIME);

    /**
     * 把 Byte 转回 int
     */
    private static int byteArrayToInt(byte[] b){
        // Big-endian, the inverse of intToByteArray.
        return b[3] & 0xFF | (b[2] & 0xFF) <<8 | (b[1] & 0xFF) <<16 | (b[0] & 0xFF)<<24;
    }

    /**
     * 把 Byte 转回 int
     */
    private static int[] byteArrayToIntArray(byte[] b){
        int intLength=b.length/4;
        int[] buff=new int[intLength];
        for(int i=0;i<intLength;i++){
            byte[] temp=new byte[4];
            temp[0]=b[4*i];
            temp[1]=b[4*i+1];
            temp[2]=b[4*i+2];
            temp[3]=b[4*i+3];
            buff[i]=byteArrayToInt(temp);//将byte转int
        }
        return buff;
    }

    /**
     * 把 int 变回 Byte
     */
    private static byte[] intToByteArray(int i){
        byte[] buff=new byte[4];
        buff[0] = (byte) ((i >>24) & 0xFF);
        buff[1] = (byte) ((i >>16) & 0xFF);
        buff[2] = (byte) ((i >>8) & 0xFF);
        buff[3] = (byte) (i & 0xFF);
        return buff;
    }

    /**
     * 合并密钥
     */
    public static byte[] combine(byte[] share1, byte[] share2, byte[] share3, int x1, int x2, int x3) {
        int[] y1 = byteArrayToIntArray(share1);
        int[] y2 = byteArrayToIntArray(share2);
        int[] y3 = byteArrayToIntArray(share3);

        // Makes one output byte per 4-byte value. share2 and share3 are indexed by share1's
        // length, so they must be at least as long.
        byte[] ret = new byte[y1.length];
        BigInteger bx1 = BigInteger.valueOf(x1);
        BigInteger bx2 = BigInteger.valueOf(x2);
        BigInteger bx3 = BigInteger.valueOf(x3);
        // For x = 1, 2, 3 the basis values are l1 = 3, l2 = -3 mod PRIME and l3 = 1. With shares
        // 12, 23 and 40 this gives 36 - 69 + 40 = 7.
        BigInteger l1 = lagrangeAtZero(bx1, bx2, bx3);
        BigInteger l2 = lagrangeAtZero(bx2, bx1, bx3);
        BigInteger l3 = lagrangeAtZero(bx3, bx1, bx2);
        //做拉格朗日插值还原三个点
        for(int i = 0; i < y1.length; i++) {

            BigInteger y1Tmp = BigInteger.valueOf(y1[i]);
            BigInteger y2Tmp = BigInteger.valueOf(y2[i]);
            BigInteger y3Tmp = BigInteger.valueOf(y3[i]);

            // 在 x = 0 处插值求出常数项 c
            long a = y1Tmp.multiply(l1).add(y2Tmp.multiply(l2)).add(y3Tmp.multiply(l3)).mod(PRIME_BIG).longValue();
            if (a > PRIME / 2) {
                a -= PRIME;
            }
            // Restored values lie in 0..255, and the cast keeps the low eight bits, so 200 comes
            // back as the byte 0xC8.
            ret[i] = (byte) a;
        }
        return ret;
    }

    /**
     * 计算点 xi 在 x = 0 处的拉格朗日基函数值（模 PRIME）
     */
    private static BigInteger lagrangeAtZero(BigInteger xi, BigInteger xj, BigInteger xk) {
        BigInteger num = xj.multiply(xk);
        // Equal x values make den zero, and modInverse then throws ArithmeticException.
        BigInteger den = xj.subtract(xi).multiply(xk.subtract(xi)).mod(PRIME_BIG);
        return num.multiply(den.modInverse(PRIME_BIG)).mod(PRIME_BIG);
    }

    /**
     * 把密钥分成 5 份，第 j 份为 f(j)
     */
    public static byte[][] split(byte[] c) {
        SecureRandom sr = new SecureRandom();
        byte[][] buff = new byte[5][c.length * 4];

        for(int i = 0; i < c.length; i++) {
            long a = sr.nextInt(Integer.MAX_VALUE);
            long b = sr.nextInt(Integer.MAX_VALUE);
            for(int j = 1; j <= 5; j++) {
                // Every term stays far within long, and the result is below PRIME, so the cast to
                // int is exact. For example, c = 7, a = 3 and b = 2 give 12, 23 and 40 at j =
                // 1..3.
                long value = ((a * j % PRIME) * j + b * j + (c[i] & 0xFF)) % PRIME;
                byte[] oneFloat = intToByteArray((int) value);
                buff[j - 1][4 * i] = oneFloat[0];
                buff[j - 1][4 * i + 1] = oneFloat[1];
                buff[j - 1][4 * i + 2] = oneFloat[2];
                buff[j - 1][4 * i + 3] = oneFloat[3];
            }
        }
        return buff;
    }
}
