package materialradio;

import chip.ThemedAttributes;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.torrirex.encchat.ui.common.StyleableAttrs;
import com.leo618.zip.R;

import compat.ButtonCompat;

import app.text2.TextAttributes;

import app.util.AppUtils;

import theme.wrapper.ThemeOverlayWrapper;

public class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Row order must match the colors array built in getMaterialThemeColorsTintList, since each
     * colors[i] belongs to states[i].
     */
    public static final int[][] CHECKED_STATES =
            new int[][] {
                new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(
                ThemeOverlayWrapper.wrapWithOverlayTheme(
                        context, attrs, R.attr.radioButtonStyle, com.torrirex.encchat.fisecencchatjava.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attrs,
                R.attr.radioButtonStyle);
        // After super, getContext() returns the overlay-wrapped context, so attributes below
        // resolve against that theme.
        context = getContext();

        TypedArray a =
                ThemedAttributes.obtainStyledAttributes(
                        context,
                        attrs,
                        StyleableAttrs.MATERIAL_RADIO_BUTTON,
                        R.attr.radioButtonStyle,
                        com.torrirex.encchat.fisecencchatjava.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is the button tint. It is applied only when present, so an absent attribute
        // never clears an existing tint.
        if (a.hasValue(0)) {
            ButtonCompat.setButtonTintList(this, TextAttributes.getColorStateList(context, a, 0));
        }
        useMaterialThemeColors = a.getBoolean(1, false);
        // The TypedArray must not be read after recycle.
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once and cached, so later theme changes do not refresh it.
        if (tintList == null) {
            int controlActivatedColor = AppUtils.resolveViewAttr(this, R.attr.colorControlActivated);
            int onSurfaceColor = AppUtils.resolveViewAttr(this, com.torrirex.encchat.fisecencchatjava.R.attr.colorOnSurface);
            int surfaceColor = AppUtils.resolveViewAttr(this, com.torrirex.encchat.fisecencchatjava.R.attr.colorSurface);

            int[][] states = CHECKED_STATES;
            int[] colors = new int[states.length];
            float disabledControlAlpha = 0.38f;
            // The third argument is the alpha: full for enabled checked, 0.54 for enabled
            // unchecked, and 0.38 for both disabled rows.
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
        // A tint already set, for example from XML index 0, takes priority over theme colors.
        if (useMaterialThemeColors && ButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            ButtonCompat.setButtonTintList(this, null);
        }
    }
}
