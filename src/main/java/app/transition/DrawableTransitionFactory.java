package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class DrawableTransitionFactory
        implements TransitionFactory<Drawable> {
    public final int duration;
    public CrossFadeTransition fallbackTransition;
    private final boolean isCrossFadeEnabled;

    public DrawableTransitionFactory(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
    }

    @Override
    public ViewTransition<Drawable> build(
            DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits get the shared no-op transition. Every other source reuses one
        // cross-fade, built on first use with the configured crossFade setting.
        if (dataSource == DataSource.MEMORY_CACHE) {
            return (ViewTransition<Drawable>) NoTransition.NO_TRANSITION;
        }

        // Created once, then returned by every later build.
        if (fallbackTransition == null) {
            fallbackTransition = new CrossFadeTransition(duration, isCrossFadeEnabled);
        }
        return fallbackTransition;
    }
}
