/*
 * Copies a CheckableImageButton's checkable and checked state into accessibility events and node
 * info, so accessibility services can report whether the button is checked.
 */
package app.ui.chip;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;

/** An AccessibilityDelegate to set the "checked" state of checkable buttons. */
public class CheckableButtonAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final CheckableImageButton button;

    public CheckableButtonAccessibilityDelegate(CheckableImageButton button) {
        this.button = button;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // The default population runs first, and the button's checked state is then set on the
        // event.
        super.onInitializeAccessibilityEvent(host, event);
        event.setChecked(button.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Both values are read from the button on each call, so the node shows its current state.
        info.setCheckable(button.isCheckable());
        info.setChecked(button.isChecked());
    }
}
