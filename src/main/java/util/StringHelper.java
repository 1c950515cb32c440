package util;

/**
 * The app's string-building helpers (callers import it under several package names; this is the one).
 */
public final class StringHelper {

    private StringHelper() {
    }

    /** The parts' string forms joined in order, with no separator. */
    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    /** The text a login request's signature covers: the two login randoms, then the request's JSON. */
    public static String buildSignContent(String first, String second, String json) {
        return concat(first, second, json);
    }

    /** A StringBuilder holding the parts' string forms in order, to append more to. */
    public static StringBuilder newBuilder(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /** Last log path handed to the JCE provider. */
    public static String cachedText;

    /** The current stack, starting at the method that calls this one. */
    public static StackTraceElement[] callerTrace() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        int from = 1;
        while (from < trace.length - 1 && StringHelper.class.getName().equals(trace[from].getClassName())) {
            from++;
        }
        return java.util.Arrays.copyOfRange(trace, from, trace.length);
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

    public static boolean fileExists(String path) {
        return path != null && new java.io.File(path).exists();
    }

    public static String padLeft(String pad, String s) {
        return pad + s;
    }
}
