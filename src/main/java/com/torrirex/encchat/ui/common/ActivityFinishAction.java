/*
 * Button callback that runs the first action's own callback and then, if finishAfter is true,
 * finishes the activity. DialogActivity.onMedia uses it for its first button.
 */
package com.torrirex.encchat.ui.common;

import java.util.Optional;

public final class ActivityFinishAction implements ActionItem.ActionCallback {
    @Override
    public final Object invoke() {
        final DialogActivity dialogActivity = this.activity;
        final ActionItem[] items = this.actions;
        final Boolean finish = this.finishAfter;
        // Only actions[0] is read, and its callback's return value is dropped. A null callback is
        // skipped rather than called.
        Optional.ofNullable(items[0].callback).map(ActionItem.ActionCallback::invoke).orElse(null);
        // The Boolean is unboxed here, so a null finishAfter throws NullPointerException.
        if (finish) {
            dialogActivity.finish();
        }
        return null;
    }

    public final DialogActivity activity;

    public ActivityFinishAction(final DialogActivity activity, final ActionItem[] actions, final Boolean finishAfter) {
        this.activity = activity;
        this.actions = actions;
        this.finishAfter = finishAfter;
    }

    public final ActionItem[] actions;

    public final Boolean finishAfter;
}
