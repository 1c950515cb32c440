package app.login;

public class PlaceholderController extends ActivityDisposer {

  protected PlaceholderController() {
    super(null, null);
  }

  // Releasing this controller is not supported.
  @Override
  public void release() {
    // throw null raises NullPointerException, so every release call fails.
    throw null;
  }

  // Checking the badge state is not supported either.
  public void checkBadgeState() {
    throw null;
  }
}
