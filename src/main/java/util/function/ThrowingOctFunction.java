package util.function;

/**
 * 可抛出异常的OctFunction
 */
@FunctionalInterface
public interface ThrowingOctFunction<T1, T2, T3, T4, T5, T6, T7, T8, R> {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    R apply(final T1 t1, final T2 t2, final T3 t3, final T4 t4, final T5 t5, final T6 t6, final T7 t7, final T8 t8)
            throws Throwable;

}
