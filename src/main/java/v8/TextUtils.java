package v8;

/**
 * Line checks for the text resources the app reads line by line.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /** True for a line that is empty, only white space, or a comment starting with '#'. */
    public static boolean isBlankOrComment(String line) {
        String text = line.trim();
        return text.isEmpty() || text.startsWith("#");
    }
}
