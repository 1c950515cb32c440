/*
 * Display state for a view: checked, bold, size, label and visibility, plus an ImsRecyclerAdapter
 * kept in toggle. Each setter assigns its field and then calls notifyPropertyChanged. setVisible,
 * setBold and setLabel return this for chaining; setChecked and setSize return nothing.
 */
package ui.style;

import android.content.res.ColorStateList;
import android.widget.TextView;

import app.chat.DisposableBase;
import app.list.ImsRecyclerAdapter;

public class ViewStyle extends DisposableBase {

    public boolean checked = false, bold = false;

    public int size = 0;

    public String label;

    public ImsRecyclerAdapter toggle;
    public boolean visible = true;

    /**
     * Wraps one colour in a ColorStateList, so the compound drawables get the same tint in every
     * state.
     */
    public static void applyTint(TextView sourceTextView, int iconTint) {
        sourceTextView.setCompoundDrawableTintList(ColorStateList.valueOf(iconTint));
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
        // toggle starts null, so it must be assigned before setChecked is called, or this line
        // throws NullPointerException.
        this.toggle.setChecked(checked);
        notifyPropertyChanged(55);
    }

    public ViewStyle setVisible(final boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(76);
        return this;
    }

    public void setSize(int size) {
        this.size = size;
        notifyPropertyChanged(110);
    }

    public ViewStyle setBold(boolean bold) {
        this.bold = bold;
        notifyPropertyChanged(147);
        return this;
    }

    public ViewStyle setLabel(final String label) {
        this.label = label;
        notifyPropertyChanged(157);
        return this;
    }
    
}
