package app.function;

/**
 * 允许抛出异常的LongConsumer.
 */
public interface ThrowingLongConsumer {

    /**
     * 执行这个操作，这个操作可以会抛出异常.
     *
     * @param value 输入参数
     */
    void accept(long value) throws Exception;
}
