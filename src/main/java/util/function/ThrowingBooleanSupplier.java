package util.function;

/**
 * 可抛出异常的BooleanSupplier
 */
@FunctionalInterface
public interface ThrowingBooleanSupplier {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    boolean getAsBoolean() throws Throwable;


}
