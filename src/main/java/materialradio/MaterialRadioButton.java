/*
 * Radio button that colors its circle from Material theme attributes. The constructor wraps the
 * context in an overlay theme, applies any buttonTint from XML and records the
 * useMaterialThemeColors flag. On attach, if that flag is set and no tint exists yet, a
 * state-based tint built from the theme's activated, on-surface and surface colors is applied. The
 * tint list is built once and cached in tintList, so later calls reuse it.
 */
package materialradio;


import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.internal.ThemeEnforcement;

import app.text2.TextAttributes;

import app.util.AppUtils;

import theme.wrapper.ThemeOverlayWrapper;

public class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * The rows cover every enabled/checked combination, and a negative attribute means that state
     * must be absent. Exactly one row matches any state, and the colors in
     * getMaterialThemeColorsTintList are indexed in this row order.
     */
    public static final int[][] CHECKED_STATES =
            new int[][] {
                new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    /**
     * Setting this field directly has no visible effect until onAttachedToWindow or
     * setUseMaterialThemeColors applies it.
     */
    public boolean useMaterialThemeColors;
    /**
     * A lazily filled cache that is never rebuilt, so the theme colors resolved on first use stay
     * in effect.
     */
    public ColorStateList tintList;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                ThemeOverlayWrapper.wrapWithOverlayTheme(
                        context, attrs, R.attr.radioButtonStyle, com.torrirex.encchat.fisecencchatjava.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs,
                R.attr.radioButtonStyle);
        // The parameter is replaced with the wrapped context so the attribute lookups below see
        // the overlay theme.
        context = getContext();

        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(
                        context,
                        attrs,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        com.torrirex.encchat.fisecencchatjava.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // The button tint is applied only when present, so an absent attribute
        // never clears an existing tint.
        if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, TextAttributes.getColorStateList(context, a, R.styleable.MaterialRadioButton_buttonTint));
        }
        useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        // Recycled only after both attributes are read, because the TypedArray must not be used
        // afterwards.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int controlActivatedColor = AppUtils.resolveViewAttr(this, R.attr.colorControlActivated);
            int onSurfaceColor = AppUtils.resolveViewAttr(this, com.torrirex.encchat.fisecencchatjava.R.attr.colorOnSurface);
            int surfaceColor = AppUtils.resolveViewAttr(this, com.torrirex.encchat.fisecencchatjava.R.attr.colorSurface);

            int[][] states = CHECKED_STATES;
            int[] colors = new int[states.length];
            float disabledControlAlpha = 0.38f;
            // Enabled and checked uses the activated color at full strength, and enabled but
            // unchecked uses on-surface at 0.54. Both disabled rows share the 0.38 alpha, so a
            // disabled button gets the same color whether checked or not.
            colors[0] = AppUtils.blendColorWithAlpha(surfaceColor, controlActivatedColor, 1.0f);
            colors[1] = AppUtils.blendColorWithAlpha(surfaceColor, onSurfaceColor, 0.54f);
            colors[2] = AppUtils.blendColorWithAlpha(surfaceColor, onSurfaceColor, disabledControlAlpha);
            colors[3] = AppUtils.blendColorWithAlpha(surfaceColor, onSurfaceColor, disabledControlAlpha);
            tintList = new ColorStateList(states, colors);
        }
        return tintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already set, for example from XML, takes priority over theme colors.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null removes any tint, including one that came from buttonTint in XML.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
