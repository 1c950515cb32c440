package app.ui.chip;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroup$a;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tracks and manages the selected state of {@link CheckableChip}s
 *
 * @param <T> A {@link CheckableChip} type.
 */
@annotation.Restricted
public class ChipSelectionManager<T extends CheckableChip<T>> {

    /**
     * A callback to notify when a chip may have become checked or unchecked.
     */
    public interface CheckedChangeListener {}

    public final Map<Integer, T> checkedViews = new HashMap<>();
    /**
     * Holds the view ids of checked chips; getCheckedId reads from it.
     */
    public final Set<Integer> checkedIds = new HashSet<>();

    public CheckedChangeListener listener;
    public boolean singleSelection;
    public boolean selectionLocked;

    /**
     * Checks the given {@link CheckableChip}. Calling this method if the chip is already checked is
     * a no-op.
     *
     * @param view The {@link CheckableChip} to check.
     * @return Whether the chip was checked or not.
     */
    public final boolean check(CheckableChip<T> view) {
        int id = view.getId();
        // An id that is already recorded returns false without touching the chip.
        if (checkedIds.contains(id)) {
            return false;
        }
        // In single selection this finds the previously checked chip. Otherwise the lookup key is
        // View.NO_ID. The previous chip is unchecked with single false, so the last-chip guard
        // cannot keep it checked.
        CheckableChip childCheckedView = checkedViews.get(getCheckedId());
        if (childCheckedView != null) {
            uncheck(childCheckedView, false);
        }
        // The id is recorded before setChecked, so a callback into check for the same chip stops
        // at the contains test.
        boolean added = checkedIds.add(id);
        if (!view.isChecked()) {
            view.setChecked(true);
        }
        return added;
    }

    /**
     * Unchecks the given {@link CheckableChip}. Calling this method if the chip is already unchecked
     * is a no-op.
     *
     * @param chip The {@link CheckableChip} to uncheck.
     * @return Whether the chip was unchecked or not.
     */
    public final boolean uncheck(CheckableChip<T> chip, boolean single) {
        int id = chip.getId();
        if (!checkedIds.contains(id)) {
            return false;
        }
        // In single mode, the only checked chip is forced back to checked and stays recorded, so
        // the selection never becomes empty.
        if (single && checkedIds.size() == 1 && checkedIds.contains(id)) {
            chip.setChecked(true);
            return false;
        }
        boolean removed = checkedIds.remove(id);
        if (chip.isChecked()) {
            chip.setChecked(false);
        }
        return removed;
    }

    /**
     * A collection with all the IDs of the children of {@code group} that are checked. Returns an
     * empty list if no IDs are checked.
     */
    public List<Integer> getCheckedIdsIn(ViewGroup group) {
        // The result follows child order, counts only CheckableChip children, and leaves out
        // checked ids that are not children of group.
        Set<Integer> checkedIdsCopy = new HashSet<>(checkedIds);
        List<Integer> checkedChildIds = new ArrayList<>();
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = group.getChildAt(index);
            if (child instanceof CheckableChip && checkedIdsCopy.contains(child.getId())) {
                checkedChildIds.add(child.getId());
            }
        }
        return checkedChildIds;
    }

    /**
     * Returns View.NO_ID in multi-selection or when nothing is checked. HashSet order gives no
     * preference if several ids are present.
     */
    public int getCheckedId() {
        if (singleSelection && !checkedIds.isEmpty()) {
            return checkedIds.iterator().next();
        }
        return View.NO_ID;
    }

    /**
     * Notifies the chip group of an updated checked state
     */
    public final void notifyCheckedChanged() {
        // The listener is read once into a local. The group listener is told only in
        // single-selection mode, and it receives getCheckedChipId.
        CheckedChangeListener current = listener;
        if (current != null) {
            new HashSet<>(checkedIds);
            ChipGroup chipGroup = ((com.google.android.material.chip.b) current).a;
            ChipGroup.d groupListener = chipGroup.g;
            if (groupListener != null) {
                chipGroup.h.getCheckedIdsIn(chipGroup);
                ChipGroup$a wrapper = (ChipGroup$a) groupListener;
                ChipGroup group = wrapper.this$0;
                if (group.h.singleSelection) {
                    wrapper.val$a.a(chipGroup, group.getCheckedChipId());
                }
            }
        }
    }
}
