/*
 * Declares the contract for finite field elements: arithmetic, inversion, square roots, zero and
 * one tests, conversion to BigInteger and bytes, and access to field data. Because it extends
 * ElementFactory, any element can also build another element from a BigInteger, and AffinePoint
 * and MultiPoint build on it.
 */
package app.ec;

import encoding.FieldEncoding;

import java.math.BigInteger;

/**
 * 有限域元素.
 */
public interface FieldElement extends ElementFactory {
    FieldElement add(FieldElement elem);

    FieldElement subtract(FieldElement elem);

    FieldElement multiply(FieldElement elem);

    FieldElement divide(FieldElement elem);

    FieldElement negate();

    FieldElement square();

    FieldElement invert();

    FieldElement sqrt();

    FieldElement triple();

    /**
     * 相当于乘以2.
     */
    FieldElement twice();

    /**
     * 判断元素是否等于{@code zero()}.
     */
    boolean isZero();

    /**
     * 判断元素是否等于{@code one()}.
     */
    boolean isOne();

    /**
     * 测试元素的{@code toBigInteger()}下标0是否为1.
     */
    boolean testBitZero();

    /**
     * 表示此元素的{@code BigInteger}.
     */
    BigInteger toBigInteger();

    /**
     * 将原始元素所属的字段返回.
     */
    FieldInfo getCurve();

    /**
     * Narrows ElementFactory's return type, so a caller holding an element gets a FieldElement
     * back without casting.
     */
    @Override
    FieldElement fromBigInteger(BigInteger bigInteger);

    FieldElement combine(FieldElement elem);

    FieldElement halve();

    boolean equalsElement(FieldElement elem);

    FieldElement square(int e);

    /**
     * 复制一份一样的.
     */
    FieldElement duplicate();

    /**
     * 将元素的字节编码写入buf数组, 返回写入的字节数.
     */
    int writeTo(byte[] buf, int off);

    /**
     * 将元素编码为字节数组.
     */
    byte[] toBytes();

    FieldElement scaleBy(BigInteger scale);

    FieldElement shiftBy(BigInteger shift);

    FieldElement sqrtRatio(FieldElement b);

    FieldElement shiftLeft(int n);

    FieldElement cube();

    /**
     * Returns a FieldEncoding, which is separate from the FieldInfo that getCurve returns.
     */
    FieldEncoding getFieldInfo();
}
