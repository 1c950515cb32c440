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

    public static int[] values() {
        return KINDS.clone();
    }
}
