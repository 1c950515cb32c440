/*
 * Unchecked exception for this app, created either without a message or with one passed on to
 * RuntimeException.
 */
package app.error;

/**
 * 应用特定的运行时异常。
 */
public final class AppRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 8517344746016032542L;

    public AppRuntimeException() {
    }

    public AppRuntimeException(String message) {
        super(message);
    }
}
