package text;

/**
 * The app's message-building helpers (callers import it under several package names; this is the one).
 */
public final class NameFormatter {

    private NameFormatter() {
    }

    /** The parts' string forms joined in order, with no separator. */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
