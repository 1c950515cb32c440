package util.function;

/**
 * 可抛出异常的Function
 */
@FunctionalInterface
public interface ThrowingFunction<T, R> {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    R apply(final T t) throws Throwable;


}
