// Stand-in for the mediasoup client library (libmediasoup-android, not served): its log level switch.
package io.github.crow_misia.mediasoup;

public final class Logger {
    public enum LogLevel { LOG_NONE, LOG_ERROR, LOG_WARN, LOG_DEBUG, LOG_TRACE }

    public static final Companion Companion = new Companion();

    public static LogLevel level = LogLevel.LOG_NONE;

    public static final class Companion {
        public void setLogLevel(LogLevel logLevel) {
            level = logLevel;
        }
    }
}
