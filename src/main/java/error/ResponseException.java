/*
 * Checked exception that carries either a cause or an OkHttp Response; response stays null when it
 * is built from a cause.
 */
package error;

import okhttp3.Response;

public class ResponseException extends Exception {

  public Response response;

  public ResponseException(Throwable cause) {
    super(cause);
  }

  public ResponseException(Response response) {
    this.response = response;
  }
}
