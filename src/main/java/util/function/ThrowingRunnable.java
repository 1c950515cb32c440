package util.function;

/**
 * 可抛出异常的Runnable
 */
@FunctionalInterface
public interface ThrowingRunnable {

    /**
     * 可抛出异常的源头，需要有catch来防止异常
     */
    void run() throws Throwable;


}
