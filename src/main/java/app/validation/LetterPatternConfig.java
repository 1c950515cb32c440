package app.validation;

import java.util.regex.Pattern;

/**
 * Loading this class compiles the letter pattern once, which throws if the pattern syntax is
 * invalid.
 */
public class LetterPatternConfig {

    public static final int DEFAULT_MODE=0;

    static {
        // The compiled pattern is not kept.
        Pattern.compile("[a-zA-Z]");
    }
}
