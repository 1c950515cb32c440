/*
 * Keeps a ChipSelectionManager reference for chip checked-state callbacks; it declares no methods
 * itself.
 */
package app.ui.chip;

public class ManagerListener implements CheckableChip.CheckedStateListener<CheckableChip<Object>> {
    public final ChipSelectionManager manager;

    public ManagerListener(ChipSelectionManager manager) {
        this.manager = manager;
    }
}
