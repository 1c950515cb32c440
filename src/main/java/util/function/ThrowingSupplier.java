package util.function;

/**
 * 可抛出异常的Supplier
 */
@FunctionalInterface
public interface ThrowingSupplier<T> {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    T get() throws Throwable;


}
