// Stand-in for the WebRTC helper library (webrtc-kt, not served): where the engine's log lines go.
package io.github.crow_misia.webrtc;

import android.util.Log;

import org.webrtc.Logging;

public final class PeerConnectionFactoryKt {
    public static void logMessage(String message, Logging.Severity severity, String tag) {
        Log.println(severity == Logging.Severity.LS_ERROR ? Log.ERROR : Log.DEBUG, tag, message);
    }
}
