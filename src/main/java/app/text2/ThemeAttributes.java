/*
 * Resolves theme attributes, following references, into a TypedValue, a boolean with a default, or
 * a required raw int.
 */
package app.text2;

import android.content.Context;
import android.util.TypedValue;

public class ThemeAttributes {
    public static TypedValue resolveAttribute2(Context context, int i) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows attribute references to their final value; an unset attribute
        // yields null.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean getBooleanAttribute(Context context, int i, boolean z) {
        TypedValue resolveAttribute2 = resolveAttribute2(context, i);
        // Only TYPE_INT_BOOLEAN (18) values are read; anything else, or a missing value, returns
        // the default z.
        return (resolveAttribute2 == null || resolveAttribute2.type != 18) ? z : resolveAttribute2.data != 0;
    }

    public static int requireIntAttribute(Context context, int i, String str) {
        TypedValue resolveAttribute2 = resolveAttribute2(context, i);
        if (resolveAttribute2 != null) {
            // The raw data word is returned whatever the value type is.
            return resolveAttribute2.data;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", str, context.getResources().getResourceName(i)));
    }
}
