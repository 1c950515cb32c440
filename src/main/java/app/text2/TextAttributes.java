/*
 * Attribute helpers. Colors and drawables are resolved through m.a_2 by resource id, falling back
 * to the array's own getter. Font-scale thresholds are also checked here.
 */
package app.text2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.x0_2;

public class TextAttributes {
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int i) {
        int resourceId;
        ColorStateList list;
        // The fallback is used when the attribute is absent, its resource id is 0, or m.a_2
        // returns null.
        if (!typedArray.hasValue(i) || (resourceId = typedArray.getResourceId(i, 0)) == 0 || (list = m.a_2.a(context, resourceId)) == null) {
            return typedArray.getColorStateList(i);
        }
        return list;
    }

    public static ColorStateList getColorStateListCompat(Context context, x0_2 tintArray, int i) {
        int resourceId;
        ColorStateList list;
        // This is the same rule as getColorStateList, reading the TypedArray held in tintArray.b
        // and falling back to tintArray.c.
        if (!tintArray.b.hasValue(i) || (resourceId = tintArray.b.getResourceId(i, 0)) == 0 || (list = m.a_2.a(context, resourceId)) == null) {
            return tintArray.c(i);
        }
        return list;
    }

    public static Drawable getDrawableOrNull(Context context, TypedArray typedArray, int i) {
        int resourceId;
        Drawable drawable;
        if (!typedArray.hasValue(i) || (resourceId = typedArray.getResourceId(i, 0)) == 0 || (drawable = m.a_2.b(context, resourceId)) == null) {
            return typedArray.getDrawable(i);
        }
        return drawable;
    }

    public static boolean isLargeFontScale(Context context) {
        // Both thresholds are inclusive, so a scale of exactly 1.3 counts as large and 2.0 as
        // extra large.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }
}
