/*
 * Creates a single EglBase on the first request and returns its context to that caller and every
 * later one.
 */
package app.webrtc.egl;

import org.webrtc.EglBase;

/** Holds a lazily created, shared EglBase. */
public class EglContextHolder {
  public static EglBase sharedEglBase;

  public static EglBase.Context getSharedEglContext() {
    if (sharedEglBase == null)
      sharedEglBase = EglBase.create();

    return sharedEglBase.getEglBaseContext();
  }
}
