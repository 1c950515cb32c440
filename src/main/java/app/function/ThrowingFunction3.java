/*
 * A three-argument function whose apply may throw any checked exception.
 */
package app.function;

/**
 * 允许抛出异常的函数接口(3个参数的函数)
 */
public interface ThrowingFunction3<T1, T2, T3, R> {
    R apply(T1 t1, T2 t2, T3 t3) throws Exception;
}
