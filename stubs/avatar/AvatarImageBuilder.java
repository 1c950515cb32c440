package avatar;

import android.content.Context;
import android.graphics.Bitmap;

import avatarcallback.AvatarCallback;
import avatarlayout.LayoutManager;

/**
 * Stand-in for the group-avatar library's builder (not served; the app imports it under this name):
 * what a group avatar is made of, which the app fills in field by field.
 */
public class AvatarImageBuilder {
    /** Side of the group avatar, px. */
    public int baseSize = 480;
    public LayoutManager layoutManager;
    public Bitmap[] bitmaps;
    public int count;
    public AvatarCallback avatarCallback;
    /** Side of one member's picture, px. */
    public int bitmapSize;
    /** Gap between the pictures, px. */
    public int spacing;

    public AvatarImageBuilder(Context context) {
    }

    public AvatarImageBuilder setSpacing(int spacing) {
        this.spacing = spacing;
        return this;
    }
}
