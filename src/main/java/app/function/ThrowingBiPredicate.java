package app.function;

/**
 * 允许抛出异常的BiPredicate.
 *
 * @param <T1> 谓词测试的第一个输入参数类型
 * @param <T2> 谓词测试对象的第二个输入参数类型
 */
public interface ThrowingBiPredicate<T1, T2> {

    /**
     * 计算这两个参数上的谓词。这个谓词有可能抛出异常.
     *
     * @param t1 第一个输入参数
     * @param t2 第二个输入参数
     * @return {@code true}如果输入参数与谓词匹配，否则为{@code false}
     */
    boolean test(T1 t1, T2 t2) throws Exception;
}
