package error;

import http.HttpResponse;

public class ResponseException extends Exception {

  /**
   * Null when built from a cause; only the response constructor sets it.
   */
  public HttpResponse response;

  public ResponseException(Throwable cause) {
    super(cause);
  }

  public ResponseException(HttpResponse response) {
    this.response = response;
  }
}
