package resources;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The app's pick of an avatar tint: a random index into the colours of random_colors, and the plain
 * avatar the tint is laid on.
 */
public final class AppResources {
    private AppResources() {
    }

    public static final Random random = new Random();

    /** How many colours random_colors holds. */
    public static final int tintCount = 5;

    /** The plain avatar a member without a picture gets in a group avatar, tinted with the member's colour. */
    public static final Bitmap placeholderBitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);

    static {
        placeholderBitmap.eraseColor(Color.WHITE);
    }
}
