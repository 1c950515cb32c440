package app.ui.chip;

import accessibility.ViewAccessibilityDelegate;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.internal.CheckableImageButton;

import nodeinfo.NodeInfoWrapper;

/** An AccessibilityDelegate to set the "checked" state of checkable buttons. */
public class CheckableButtonAccessibilityDelegate extends ViewAccessibilityDelegate {
    public final CheckableImageButton button;

    public CheckableButtonAccessibilityDelegate(CheckableImageButton button) {
        this.button = button;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        // The default delegate fills the event first, then the checked flag is set to the button's
        // current state.
        defaultDelegate.onInitializeAccessibilityEvent(host, event);
        event.setChecked(button.isChecked());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        // Default node info comes first, so the checkable and checked values below replace
        // whatever the default set.
        defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        info.nodeInfo.setCheckable(button.e);
        info.nodeInfo.setChecked(button.isChecked());
    }
}
