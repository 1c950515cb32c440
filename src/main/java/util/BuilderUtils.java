package util;

/**
 * Maps the inputKind attribute of the form input views (text 0, number 1, click 2, password 3,
 * phone 4) to the case their setup switches on: 2 not editable, 4 password, 6 phone, others text.
 */
public final class BuilderUtils {
    private static final int[] KINDS = {0, 1, 2, 4, 6};

    private BuilderUtils() {
    }

    public static int[] values() {
        return KINDS.clone();
    }
}
