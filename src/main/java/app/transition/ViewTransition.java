package app.transition;

import com.bumptech.glide.request.transition.Transition;

/**
 * A transition from the image a view shows to a newly loaded one (Glide's Transition, with its
 * ViewAdapter).
 */
public interface ViewTransition<R> extends Transition<R> {
}
