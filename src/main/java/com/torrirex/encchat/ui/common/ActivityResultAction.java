/*
 * Button callback whose kind picks the target type. Kind 0 treats target as a DialogActivity, runs
 * actions[1]'s callback and may finish that activity. Any other kind treats target as a
 * ChatDialogFragment, hands actions[0]'s result to deliverResult and may finish the host activity.
 * DialogActivity passes kind 0 and ChatDialogFragment passes kind 1.
 */
package com.torrirex.encchat.ui.common;

import java.util.Optional;

public final class ActivityResultAction implements ActionItem.ActionCallback {
    public final int kind;


    public ActivityResultAction(final Object target, final ActionItem[] actions, final Boolean finishAfter, final int kind) {
        this.kind = kind;
        this.target = target;
        this.actions = actions;
        this.finishAfter = finishAfter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // If target is not a DialogActivity, this cast throws ClassCastException, so kind
                // must match the object passed in.
                final DialogActivity activity = (DialogActivity)this.target;
                final ActionItem[] items = this.actions;
                final Boolean finish = this.finishAfter;
                // Index 1 is read here, so actions needs at least two entries on this path.
                Optional.ofNullable(items[1].callback).ifPresent(ActionItem.ActionCallback::invoke);
                if (finish)
                    activity.finish();
                break;

            }
            default: {
                final ChatDialogFragment fragment = (ChatDialogFragment)this.target;
                final ActionItem[] items = this.actions;
                final Boolean finish = this.finishAfter;
                // If the callback is null, deliverResult receives null.
                fragment.deliverResult(Optional.ofNullable(items[0].callback).map(ActionItem.ActionCallback::invoke).orElse(null));
                if (finish)
                    fragment.getActivity().finish();
                break;

            }
        }
        return null;
    }

    public final Object target;

    public final ActionItem[] actions;

    public final Boolean finishAfter;
}
