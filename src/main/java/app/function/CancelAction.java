/*
 * A single-method cancel callback whose cancel may throw any checked exception.
 */
package app.function;

/**
 * 可抛出异常的取消操作.
 */
public interface CancelAction {
    void cancel() throws Exception;
}
