/*
 * Confirm listener, the counterpart of ClosePopupAction, that holds one ActionItem and runs its
 * callback when the popup is confirmed.
 */
package com.torrirex.encchat.ui.common;

import popup.listener.OnConfirmListener;

/**
 * Runs the item's callback from onConfirm(). Every kind runs the same code.
 */
public final class ClosePopupTask implements OnConfirmListener {
    public final int kind;

    public ClosePopupTask(final ActionItem item, final int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onConfirm() {
        switch (this.kind) {
            default: {
                final ActionItem item = this.item;
                // There is no null check on item, so a null item or null callback raises
                // NullPointerException, which is caught and ignored. The return value is dropped.
                try {
                    item.callback.invoke();
                } catch (NullPointerException ex) {}
                break;

            }
            case 0: {
                final ActionItem item = this.item;
                try {
                    item.callback.invoke();
                } catch (NullPointerException ex2) {}
                break;
            }

        }
    }

    public final ActionItem item;
}
