/*
 * Wraps a view's Context with the theme named by its materialThemeOverlay attribute, then
 * reapplies the view's own android:theme or theme on top so that theme still wins over the
 * overlay. Without an overlay, or when the context already wraps that theme, the context is
 * returned unchanged.
 */
package theme.wrapper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class ThemeOverlayWrapper {

    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};

    public static final int[] overlayAttrs = {
            com.torrirex.encchat.fisecencchatjava.R.attr.materialThemeOverlay
    };

    public static Context wrapWithOverlayTheme(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // 0 means no overlay came from attrs, the default style attribute or the default style
        // resource.
        int themeResId = a.getResourceId(0, 0);
        a.recycle();

        int originalThemeResId = 0;
        // A ContextThemeWrapper whose theme already equals themeResId is not wrapped a second time.
        boolean isAlreadyWrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == themeResId;
        if (themeResId != 0 && !isAlreadyWrapped) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeResId);

            // Read from attrs only; index 0 is android:theme and index 1 is the theme attribute,
            // following the order of themeAttrs.
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            originalThemeResId = a.getResourceId(0, 0); // android:theme
            int appThemeStyleId = a.getResourceId(1, 0); // theme
            a.recycle();

            if (originalThemeResId == 0) {
                originalThemeResId = appThemeStyleId; // fall back to the theme attribute
            }
            if (originalThemeResId != 0) {
                // Force true lets the view's theme override values the overlay already set.
                contextThemeWrapper.getTheme().applyStyle(originalThemeResId, true);
            }
            return contextThemeWrapper;
        }

        return context;
    }
}
