package util;

/**
 * Maps the inputKind attribute of the form input views (text 0, number 1, click 2, password 3,
 * SMS code 4, phone 5) to the case their setup switches on: 2 not editable, 4 password, 6 digits
 * (SMS code and phone), others text.
 */
public final class BuilderUtils {
    private static final int[] KINDS = {0, 1, 2, 4, 6, 6};

    private BuilderUtils() {
    }

    /** Appends the last field's value, its closing quote and the closing brace, and returns the text (toString). */
    public static String appendAndBuild(StringBuilder builder, Object value, char quote, char end) {
        return builder.append(value).append(quote).append(end).toString();
    }

    public static int[] values() {
        return KINDS.clone();
    }
}
