package app.function;

/**
 * 允许抛出异常的BiConsumer.
 *
 * @param <T1> 消费者操作的第一个输入参数类型
 * @param <T2> 消费者操作的第二个输入参数类型
 */
public interface ThrowingBiConsumer<T1, T2> {

    /**
     * 使用给定的参数对操作执行。操作可以会抛出异常.
     *
     * @param t1 第一个输入参数
     * @param t2 第二个输入参数
     */
    void accept(T1 t1, T2 t2) throws Exception;
}
