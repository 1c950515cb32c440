package app.ui.click;

import state.HostState;

/**
 * A content dialog in a mode (see HostState.Mode), with the listener told on confirm.
 */
public abstract class ContentHost implements ContentDialog {
    public HostState.Mode mode;
    public ContentDialog.ConfirmListener confirmListener;

    public void setMode(HostState.Mode mode) {
        this.mode = mode;
    }
}
