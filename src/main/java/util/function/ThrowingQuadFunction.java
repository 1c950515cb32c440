package util.function;

/**
 * 可抛出异常的QuadFunction
 */
@FunctionalInterface
public interface ThrowingQuadFunction<T1, T2, T3, T4, R> {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    R apply(final T1 t1, final T2 t2, final T3 t3, final T4 t4) throws Throwable;


}
