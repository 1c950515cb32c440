/*
 * Cancel listener that runs one ActionItem's callback when a popup is cancelled. The kind switch
 * has two branches that run identical code.
 */
package com.torrirex.encchat.ui.common;

import popup.listener.OnCancelListener;

public final class ClosePopupAction implements OnCancelListener {
    public final int kind;
    public final ActionItem item;


    public ClosePopupAction(final ActionItem item, final int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onCancel() {
        switch (this.kind) {
            case 0: {
                final ActionItem item = this.item;
                // A null item is skipped. Any NullPointerException is caught and ignored, whether
                // it comes from a null callback or from inside the callback.
                if (item != null) {
                    try {
                        item.callback.invoke();
                    } catch (NullPointerException ex) {}
                }
                break;
            }
            default: {
                final ActionItem item = this.item;
                if (item != null) {
                    try {
                        item.callback.invoke();
                    } catch (NullPointerException ex2) {}
                }
                break;

            }
        }
    }
}
