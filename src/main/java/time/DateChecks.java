package time;

import java.util.Date;

/**
 * Age checks of stored dates. A friend request stays open for seven days after it was sent; after
 * that the lists show it as out of date and the search no longer offers it.
 */
public final class DateChecks {
    /** How long a friend request stays open, in milliseconds. */
    public static final long REQUEST_LIFETIME_MILLIS = 7L * 24 * 60 * 60 * 1000;

    private DateChecks() {
    }

    /** Whether date lies less than seven days back. */
    public static boolean isRecent(Date date) {
        return System.currentTimeMillis() - date.getTime() < REQUEST_LIFETIME_MILLIS;
    }
}
