package util.function;

/**
 * 可抛出异常的BiFunction
 */
@FunctionalInterface
public interface ThrowingBiFunction<T1, T2, R> {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    R apply(final T1 t1, final T2 t2) throws Throwable;


}
