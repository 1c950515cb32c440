package support;

import java.io.File;
import java.util.Arrays;

/**
 * Small string, stack-trace and file helpers shared by the crypto device code.
 */
public final class StringUtil2 {
    /** Last log path handed to the JCE provider. */
    public static String cachedText;

    private StringUtil2() {
    }

    /** The current stack, starting at the method that calls this one. */
    public static StackTraceElement[] callerTrace() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int from = 1;
        while (from < trace.length - 1 && StringUtil2.class.getName().equals(trace[from].getClassName())) {
            from++;
        }
        return Arrays.copyOfRange(trace, from, trace.length);
    }

    public static StackTraceElement[] stackTrace() {
        return callerTrace();
    }

    public static StackTraceElement[] getStackTrace() {
        return callerTrace();
    }

    public static String appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** a, then b, then the separator after b. */
    public static String joinWith(String a, String b, String separator) {
        return a + b + separator;
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static String padLeft(String pad, String s) {
        return pad + s;
    }
}
