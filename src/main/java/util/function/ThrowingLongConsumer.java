package util.function;

/**
 * 可抛出异常的LongConsumer
 */
@FunctionalInterface
public interface ThrowingLongConsumer {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    void accept(final long value) throws Throwable;


}
