package app.function;

/**
 * 允许抛出异常的BooleanSupplier.
 */
public interface ThrowingBooleanSupplier {

    /**
     * 获得结果。结果有可能抛出异常.
     *
     * @return Boolean
     */
    boolean getAsBoolean() throws Exception;
}
