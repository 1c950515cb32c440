package util.function;

/**
 * 可抛出异常的BiPredicate
 */
@FunctionalInterface
public interface ThrowingBiPredicate<T1, T2> {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    boolean test(final T1 t1, final T2 t2) throws Throwable;


}
