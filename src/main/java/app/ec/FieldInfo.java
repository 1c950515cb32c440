package app.ec;

import java.math.BigInteger;

/**
 * 点所在的有限域相关参数.
 */
public interface FieldInfo<E extends FieldElement> {

    /**
     * 获取域的阶.
     */
    BigInteger getOrder();

    /**
     * 获取域的维度.
     */
    int getDimension();

    /**
     * 获取域的0元素.
     */
    E getZero();

    /**
     * 获取域的1元素.
     */
    E getOne();
}
