package util.function;

/**
 * 可抛出异常的Consumer<br/>
 * T - the type of the input to the operation
 */
@FunctionalInterface
public interface ThrowingConsumer<T> {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    void accept(final T t) throws Throwable;


}
