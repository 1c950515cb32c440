package util.function;

/**
 * 可抛出异常的Predicate
 */
@FunctionalInterface
public interface ThrowingPredicate<T> {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    boolean test(final T t) throws Throwable;


}
