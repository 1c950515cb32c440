/*
 * Transition that leaves the view untouched and returns false. One shared instance serves every
 * resource type, and its factory hands out that instance whatever the data source.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements ViewTransition<R> {

    public static final NoTransition<?> NO_TRANSITION = new NoTransition<>();
    public static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoTransition.NoTransitionFactory<>();

    @Override
    public boolean transition(R currentResource, ViewAdapter adapter) {
        // Do nothing.
        return false;
    }

    public static class NoTransitionFactory<R>
            implements TransitionFactory<R> {

        @Override
        @SuppressWarnings("unchecked")
        public ViewTransition<R> build(DataSource dataSource, boolean isFirstResource) {
            // The unchecked cast holds because the shared instance keeps no resource-typed state.
            return (ViewTransition<R>) NO_TRANSITION;
        }
    }
}
