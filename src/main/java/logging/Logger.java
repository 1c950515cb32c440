package logging;

import android.util.Log;

import java.util.IllegalFormatException;

/**
 * The app's one logger: static, printf-style methods over android.util.Log.
 */
public final class Logger {

    private static final String TAG = "Security";

    private Logger() {
    }

    public static void log(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void log(Throwable e) {
        Log.i(TAG, String.valueOf(e), e);
    }

    public static void debug(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void info(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void logInfo(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void logFormat(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void warn(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void error(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void printException(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void exception(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    private static String format(String format, Object... args) {
        if (format == null || args == null || args.length == 0) {
            return String.valueOf(format);
        }
        try {
            return String.format(format, args);
        } catch (IllegalFormatException e) {
            return format;
        }
    }
}
