/*
 * Unchecked exception type with constructors for no detail, a message, or a cause.
 */
package errors;

public class CryptoException extends RuntimeException {

  public CryptoException() {
    super();
  }

  public CryptoException(String message) {
    super(message);
  }

  public CryptoException(Throwable t) {
    super(t);
  }

}
