/*
 * Reads a text-appearance style into size, color, shadow, style, font family and letter spacing,
 * and applies them to a TextPaint. A font resource is resolved in layers. A cached synchronous
 * load is tried first, then a fallback built from the family name or family type, then an
 * asynchronous load whose result is reapplied to the paint. cachedTypeface and fontResolved are
 * shared by all these paths. Once fontResolved is set, later calls reuse the cached typeface
 * instead of loading again.
 */
package app.text2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.torrirex.encchat.ui.common.KeyMaterial;

public class TextAppearance {
    private static final String TAG = "TextAppearance";
    /**
     * Holds the best typeface found so far, either the loaded font or the fallback from
     * resolveTypeface.
     */
    public Typeface cachedTypeface;
    public float textSize;
    public final int fontFamilyType;
    public final String fontFamilyName;
    public final int fontResId;
    /**
     * Set once loading has finished, whether it succeeded or failed, so the font is never
     * requested twice.
     */
    public boolean fontResolved = false;
    /**
     * Separates letter spacing that is absent from letter spacing explicitly set to 0, so an unset
     * value leaves the paint untouched.
     */
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public ColorStateList textColor;
    public final int textStyle;

    /**
     * Reads style resource i through positional indexes into KeyMaterial.TEXT_APPEARANCE_ATTRS;
     * each index here must match that array's order.
     */
    public TextAppearance(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, KeyMaterial.TEXT_APPEARANCE_ATTRS);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = TextAttributes.getColorStateList(context, obtainStyledAttributes, 3);
        TextAttributes.getColorStateList(context, obtainStyledAttributes, 4);
        TextAttributes.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        // The default of 1 makes resolveTypeface fall back to sans-serif.
        this.fontFamilyType = obtainStyledAttributes.getInt(1, 1);
        // the font attribute at index 12 takes precedence over the one at index 10
        int fontIndex = obtainStyledAttributes.hasValue(12) ? 12 : 10;
        this.fontResId = obtainStyledAttributes.getResourceId(fontIndex, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(fontIndex);
        obtainStyledAttributes.getBoolean(14, false);
        this.shadowColor = TextAttributes.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        obtainStyledAttributes.recycle();
        // Letter spacing comes from a separate attribute array, so it needs its own TypedArray,
        // which is also recycled.
        TypedArray spacingAttributes = context.obtainStyledAttributes(i, KeyMaterial.LETTER_SPACING_ATTRS);
        this.hasLetterSpacing = spacingAttributes.hasValue(0);
        this.letterSpacing = spacingAttributes.getFloat(0, 0.0f);
        spacingAttributes.recycle();
    }

    /**
     * Fills cachedTypeface only when it is still null, so a loaded font is never replaced.
     */
    public final void resolveTypeface() {
        String familyName = this.fontFamilyName;
        if (this.cachedTypeface == null && familyName != null) {
            this.cachedTypeface = Typeface.create(familyName, this.textStyle);
        }
        if (this.cachedTypeface == null) {
            // Type 1 gives sans-serif, 2 serif and 3 monospace; any other value gives the default
            // typeface.
            int i = this.fontFamilyType;
            if (i == 1) {
                this.cachedTypeface = Typeface.SANS_SERIF;
            } else if (i == 2) {
                this.cachedTypeface = Typeface.SERIF;
            } else if (i != 3) {
                this.cachedTypeface = Typeface.DEFAULT;
            } else {
                this.cachedTypeface = Typeface.MONOSPACE;
            }
            // Applies textStyle to the generic family picked above.
            this.cachedTypeface = Typeface.create(this.cachedTypeface, this.textStyle);
        }
    }

    /** Whether the font resource can be loaded synchronously from the cache. */
    public final boolean hasFontResource(Context context) {
        int i = this.fontResId;
        Typeface typeface = null;
        // With no font resource (id 0) or a restricted context, this reports false without trying
        // a load.
        if (i != 0) {
            ThreadLocal<TypedValue> tempValue = k0.d.a;
            if (!context.isRestricted()) {
                typeface = k0.d.b(context, i, new TypedValue(), 0, null, null, false, true);
            }
        }
        return typeface != null;
    }

    public Typeface loadFont(Context context) {
        // Once resolved, the cached typeface is returned with no further load.
        if (this.fontResolved) {
            return this.cachedTypeface;
        }
        if (!context.isRestricted()) {
            try {
                Typeface typeface = k0.d.a(context, this.fontResId);
                // Assigning a possibly null result lets resolveTypeface below supply the fallback.
                this.cachedTypeface = typeface;
                if (typeface != null) {
                    this.cachedTypeface = Typeface.create(typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException unused) {
            } catch (Exception e) {
                Log.d(TAG, "Error loading font " + this.fontFamilyName, e);
            }
        }
        // Runs after success or failure; it only acts if no typeface was loaded.
        resolveTypeface();
        this.fontResolved = true;
        return this.cachedTypeface;
    }

    /**
     * Reports a typeface to the callback exactly once. If it is known now, j receives it with
     * true; otherwise j receives the loaded font with false, or i receives a failure code.
     */
    public void loadFontAsync(Context context, final x8.a_2 fontRequestCallback) {
        if (hasFontResource(context)) {
            loadFont(context);
        } else {
            resolveTypeface();
        }
        final int i = this.fontResId;
        // With no font resource there is nothing to load, so the current fallback counts as final.
        if (i == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            fontRequestCallback.j(this.cachedTypeface, true);
            return;
        }
        try {
            k0.d.e fontCallback = new k0.d.e() {
                @Override
                public void e(Typeface typeface) {
                    TextAppearance textAppearance = TextAppearance.this;
                    // A loaded font gets the style applied here, as loadFont does on the
                    // synchronous path.
                    textAppearance.cachedTypeface = Typeface.create(typeface, textAppearance.textStyle);
                    TextAppearance.this.fontResolved = true;
                    fontRequestCallback.j(TextAppearance.this.cachedTypeface, false);
                }

                @Override
                public void d(int reason) {
                    TextAppearance.this.fontResolved = true;
                    fontRequestCallback.i(reason);
                }
            };
            ThreadLocal<TypedValue> tempValue = k0.d.a;
            if (!context.isRestricted()) {
                k0.d.b(context, i, new TypedValue(), 0, fontCallback, null, false, false);
            } else {
                // A restricted context cannot load fonts, so failure code -4 goes through the
                // callback's a method.
                fontCallback.a(-4, null);
            }
        } catch (Resources.NotFoundException unused) {
            // A missing resource is reported as code 1, and any other exception as -3.
            this.fontResolved = true;
            fontRequestCallback.i(1);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + this.fontFamilyName, e);
            this.fontResolved = true;
            fontRequestCallback.i(-3);
        }
    }

    /**
     * Color comes from textColor for the paint's drawableState, or opaque black (0xFF000000) when
     * unset. A shadow color of 0 (transparent) when unset keeps any shadow invisible.
     */
    public void updateDrawState(Context context, TextPaint textPaint, x8.a_2 fontRequestCallback) {
        applyFont(context, textPaint, fontRequestCallback);
        ColorStateList colorStateList = this.textColor;
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : -16777216);
        float radius = this.shadowRadius;
        float dx = this.shadowDx;
        float dy = this.shadowDy;
        ColorStateList shadowColorList = this.shadowColor;
        textPaint.setShadowLayer(radius, dx, dy, shadowColorList != null ? shadowColorList.getColorForState(textPaint.drawableState, shadowColorList.getDefaultColor()) : 0);
    }

    public void applyFont(Context context, TextPaint textPaint, x8.a_2 fontRequestCallback) {
        if (hasFontResource(context)) {
            applyTypefaceToPaint(context, textPaint, loadFont(context));
            return;
        }
        // Not cached: the fallback is drawn immediately, and TextPaintFontCallback repaints once
        // the real font arrives.
        resolveTypeface();
        applyTypefaceToPaint(context, textPaint, this.cachedTypeface);
        loadFontAsync(context, new TextPaintFontCallback(this, context, textPaint, fontRequestCallback));
    }

    public void applyTypefaceToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface applyFontWeightAdjustment = FontWeightAdjuster.applyFontWeightAdjustment(context.getResources().getConfiguration(), typeface);
        if (applyFontWeightAdjustment != null) {
            typeface = applyFontWeightAdjustment;
        }
        textPaint.setTypeface(typeface);
        // Only style bits the typeface lacks are faked; for example, textStyle 3 (bold and italic)
        // on a bold typeface gives ~1 & 3 = 2, which skews the text without adding fake bold.
        int style = (~typeface.getStyle()) & this.textStyle;
        textPaint.setFakeBoldText((style & 1) != 0);
        textPaint.setTextSkewX((style & 2) != 0 ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
