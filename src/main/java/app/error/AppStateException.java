/*
 * A final IllegalStateException subtype built only with a message, so code catching
 * IllegalStateException also catches it.
 */
package app.error;

/**
 * 状态异常，当前的状态不足以提供后续服务。
 */
public final class AppStateException extends IllegalStateException {

    private static final long serialVersionUID = 1644750035281290266L;


    public AppStateException(String message) {
        super(message);
    }
}
