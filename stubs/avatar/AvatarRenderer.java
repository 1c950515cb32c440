package avatar;

import android.graphics.Bitmap;

/**
 * Stand-in for the group-avatar library's renderer (not served; the app imports it under this name):
 * draws the members' pictures into one group avatar through the builder's layout.
 */
public class AvatarRenderer {

    public static class AvatarRendererHolder {
        public static final AvatarRenderer instance = new AvatarRenderer();
    }

    /** The group avatar of the builder's pictures (already scaled to bitmapSize). */
    public Bitmap render(AvatarImageBuilder builder, Bitmap[] bitmaps) {
        return builder.layoutManager.combine(builder.baseSize, builder.spacing, bitmaps, builder.count);
    }
}
