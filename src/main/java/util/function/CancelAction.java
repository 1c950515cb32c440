package util.function;

/**
 * 可抛出异常的取消动作
 */
@FunctionalInterface
public interface CancelAction {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    void cancel() throws Throwable;


}
