package format;

/** The migrations' step of a schema version: the version after adding a number of steps. */
public final class NameFormatter {

    private NameFormatter() {
    }

    public static Long add(Long version, long steps) {
        return version + steps;
    }
}
