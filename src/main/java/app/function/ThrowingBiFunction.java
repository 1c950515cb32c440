package app.function;

/**
 * 允许抛出异常的BiFunction.
 *
 * @param <T1> 函数的第一个参数的类型
 * @param <T2> 函数的第二个参数的类型
 * @param <R> 函数的结果类型
 */
public interface ThrowingBiFunction<T1, T2, R> {

    /**
     * 将这个函数应用于给定的参数。函数有可能抛出异常.
     *
     * @param t1 第一个参数
     * @param t2 第二个参数
     * @return 函数应用的结果
     */
    R apply(T1 t1, T2 t2) throws Exception;
}
