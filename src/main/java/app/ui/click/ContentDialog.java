package app.ui.click;

/**
 * A dialog whose content can be loaded again.
 */
public interface ContentDialog {
    void reload();

    /** Told when the user confirms the dialog. */
    interface ConfirmListener {
        void onConfirm();
    }
}
