package app.transition;

import com.bumptech.glide.load.DataSource;

/**
 * Builds the {@link ViewTransition} to use for a resource loaded from the given {@link DataSource}.
 * @param <R> resource type
 */
public interface TransitionFactory<R> {

  /**
   * Neither implementation in this package reads isFirstResource.
   */
  ViewTransition<R> build(DataSource dataSource, boolean isFirstResource);
}
