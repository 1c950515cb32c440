package theme.wrapper;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.leo618.zip.R;

import p.c;

public class ThemeOverlayWrapper {

    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};

    public static final int[] overlayAttrs = {
            com.torrirex.encchat.fisecencchatjava.R.attr.materialThemeOverlay
    };

    /**
     * Returns a new context only when materialThemeOverlay resolves to a non-zero id that context
     * does not already carry. Otherwise it returns the context passed in.
     */
    public static Context wrapWithOverlayTheme(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeResId = a.getResourceId(0, 0);
        a.recycle();

        int originalThemeResId = 0;
        // A c whose a already equals themeResId is not wrapped a second time.
        boolean isAlreadyWrapped = context instanceof c
                && ((c) context).a == themeResId;
        if (themeResId != 0 && !isAlreadyWrapped) {
            c contextThemeWrapper = new c(context, themeResId);

            // After the overlay, the view's android:theme is reapplied with force true, or its
            // theme attribute if android:theme is absent. This lets the view's own theme win over
            // the overlay.
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            originalThemeResId = a.getResourceId(0, 0); // android:theme
            int appThemeStyleId = a.getResourceId(1, 0); // theme
            a.recycle();

            if (originalThemeResId == 0) {
                originalThemeResId = appThemeStyleId; // fall back to the theme attribute
            }
            if (originalThemeResId != 0) {
                contextThemeWrapper.getTheme().applyStyle(originalThemeResId, true);
            }
            return contextThemeWrapper;
        }

        return context;
    }
}
