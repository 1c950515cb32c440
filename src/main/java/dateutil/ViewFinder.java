package dateutil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's date text (the key store's time stamps, the member join times of old databases):
 * "yyyy-MM-dd HH:mm:ss" in the device's time zone.
 */
public final class ViewFinder {
    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    private ViewFinder() {
    }

    /** The date of a text in the app's pattern, or null when the text is not one. */
    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The current time as text in the app's pattern. */
    public static String currentTimeString() {
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date());
    }
}
