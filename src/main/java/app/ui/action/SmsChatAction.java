package app.ui.action;

import com.torrirex.encchat.ui.common.ActionItem;

/**
 * Shared instances for types 0 to 5. invoke returns null for every type.
 */
public final class SmsChatAction implements ActionItem.ActionCallback {
    public static final SmsChatAction FOUR = new SmsChatAction(4);
    public static final SmsChatAction ONE = new SmsChatAction(1);
    public static final SmsChatAction ZERO = new SmsChatAction(0);
    public static final SmsChatAction TWO = new SmsChatAction(2);
    public static final SmsChatAction THREE = new SmsChatAction(3);
    public static final SmsChatAction FIVE = new SmsChatAction(5);
    public final int type;

    public SmsChatAction(int type) {
        this.type = type;
    }

    /** The cancel buttons of the confirm popups: nothing to do but close (the popup closes itself). */
    @Override // com.torrirex.encchat.ui.common.ActionItem.ActionCallback
    public final Object invoke() {
        return null;
    }
}
