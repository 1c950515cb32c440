/*
 * Adapts font-load results to a single-method consumer. Success passes the loaded typeface on, and
 * failure passes the fallback given at construction. The consumer is called only while cancelled
 * is false.
 */
package app.text2;

import android.graphics.Typeface;

public final class TypefaceCallback extends x8.a_2 {
    /**
     * Set from outside to suppress delivery of results that arrive later.
     */
    public boolean cancelled;
    public final Typeface typeface;
    public final TypefaceConsumer callback;

    public TypefaceCallback(TypefaceConsumer callback, Typeface typeface) {
        this.typeface = typeface;
        this.callback = callback;
    }

    @Override
    public void i(int reason) {
        // On failure the consumer still receives a usable typeface, the one given at construction.
        Typeface fallback = this.typeface;
        if (!this.cancelled) {
            this.callback.onTypefaceLoaded(fallback);
        }
    }

    @Override
    public void j(Typeface typeface, boolean z) {
        if (!this.cancelled) {
            this.callback.onTypefaceLoaded(typeface);
        }
    }

    public interface TypefaceConsumer {
        void onTypefaceLoaded(Typeface typeface);
    }
}
