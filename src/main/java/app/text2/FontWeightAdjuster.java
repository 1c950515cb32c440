/*
 * Applies the system font-weight adjustment to a typeface. It returns null when nothing should
 * change.
 */
package app.text2;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import app.bytes.MiscUtils;

public class FontWeightAdjuster {
    public static Typeface applyFontWeightAdjustment(Configuration configuration, Typeface typeface) {
        int i;
        // The call returns null below API 31, when the adjustment is the undefined marker
        // Integer.MAX_VALUE, or when it is zero.
        if (Build.VERSION.SDK_INT < 31 || (i = configuration.fontWeightAdjustment) == Integer.MAX_VALUE || i == 0) {
            return null;
        }
        // The adjusted weight is the typeface weight plus the delta, bounded by MiscUtils.clamp to
        // 1–1000; for example 400 + 300 gives 700. Italic is kept.
        return Typeface.create(typeface, MiscUtils.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
    }
}
