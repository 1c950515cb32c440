package util;

/**
 * The app's string-building helpers (callers import it under several package names; this is the one).
 */
public final class StringUtil2 {

    private StringUtil2() {
    }

    /** The parts' string forms joined in order, with no separator. */
    public static String concat(Object... parts) {
        return newBuilder(parts).toString();
    }

    /** Whether a file or directory is at the path. */
    public static boolean fileExists(String path) {
        return new java.io.File(path).exists();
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
}
