/*
 * Forwards a chip's checked-state change first to its group manager and then to an optional second
 * listener. Checking notifies only when the manager's check call reports true. Unchecking also
 * passes the manager's selection lock. The second listener runs in every case, even when no
 * manager listener is set.
 */
package chips;

import app.ui.chip.ItemAdapter;
import app.ui.chip.ManagerListener;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
  public final Chip chip;

  public ChipCheckedListener(Chip chip) {
    this.chip = chip;
  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    ItemAdapter.Listener<Chip> listener = this.chip.j;
    if (null != listener) {
      // The listener read from the chip must be a ManagerListener, or this cast throws
      // ClassCastException.
      ManagerListener managerListener = (ManagerListener) listener;
      if (isChecked) {
        if (managerListener.manager.check(chip))
          managerListener.manager.notifyCheckedChanged();
      } else if (managerListener.manager.uncheck(chip, managerListener.manager.selectionLocked))
        managerListener.manager.notifyCheckedChanged();
    }

    OnCheckedChangeListener extraListener = chip.i;
    if (null != extraListener) {
      extraListener.onCheckedChanged(buttonView, isChecked);
    }
  }
}
