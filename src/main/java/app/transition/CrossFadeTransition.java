/*
 * View transition that fades an ImageView from its current drawable to a newly loaded one over the
 * given number of milliseconds.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.ViewTarget;

public class CrossFadeTransition implements ViewTransition {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Object resource, ViewTransition.ViewAdapter adapter) {
        Drawable current = (Drawable) resource;
        ViewTarget holder = (ImageViewTarget) adapter;
        Drawable previous = ((ImageView) holder.getView()).getDrawable();
        // An empty view starts from a transparent layer, so the new image fades in from nothing.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        // previous -- actual resource [placeholder]
        // current -- [cachedResource or newResource]
        TransitionDrawable transitionDrawable = new TransitionDrawable(
                new Drawable[] {previous, current});
        // With cross-fade on, the first layer fades out while the second fades in. With it off,
        // the old drawable stays fully drawn while the new one fades in over it.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);
        ((ImageView) holder.getView()).setImageDrawable(transitionDrawable);
        // True reports that the view's drawable was set here, unlike NoTransition, which returns
        // false.
        return true;
    }
}
