package resources;

import java.util.Random;

/**
 * The app's pick of an avatar tint: a random index into the colours of random_colors.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final Random random = new Random();

    /** How many colours random_colors holds. */
    public static final int tintCount = 5;
}
