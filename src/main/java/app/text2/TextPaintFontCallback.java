/*
 * Wraps a font callback for one TextPaint. When a typeface arrives, it is applied to the paint
 * through the appearance, with weight adjustment, faked style, size and spacing, and then
 * forwarded. Failures are forwarded without changing the paint.
 */
package app.text2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextPaintFontCallback extends x8.a_2 {
    public final TextAppearance appearance;
    public final Context context;
    public final TextPaint paint;
    public final x8.a_2 callback;

    public TextPaintFontCallback(TextAppearance textAppearance, Context context, TextPaint textPaint, x8.a_2 fontRequestCallback) {
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.callback = fontRequestCallback;
    }

    @Override
    public void j(Typeface typeface, boolean z) {
        // The paint is updated before the wrapped callback runs, so that callback sees the new
        // typeface.
        this.appearance.applyTypefaceToPaint(this.context, this.paint, typeface);
        this.callback.j(typeface, z);
    }

    @Override
    public void i(int i) {
        this.callback.i(i);
    }
}
