/*
 * Declares the abstract data-binding class for a contact row. The row's avatar, name, subtitle,
 * title, time, checkbox and layout views are public final fields, and binding a TextConfig item is
 * left to subclasses through setItem. The constructor passes component, root and id to
 * ViewDataBinding before it stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import de.hdodenhof.circleimageview.CircleImageView;
import ui.style.TextConfig;

public abstract class AbstractContactItemBinding extends ViewDataBinding {
    public static final int NO_ID;
    /**
     * The constructor does not assign it, so it starts as null.
     */
    public TextConfig item;
    public final CircleImageView avatarImage;
    public final TextView nameText;
    public final TextView subtitleText;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final MaterialCheckBox selectCheckBox;
    public final FrameLayout checkBoxLayout;
    public final TextView timeText;

    static {
        NO_ID = 0;
    }

    /**
     * Both Guideline arguments are accepted but not stored, so no field refers to them.
     */
    public AbstractContactItemBinding(Object component, View root, int id, CircleImageView avatarImage,
        TextView nameText, TextView subtitleText, Guideline startGuideline, ConstraintLayout contentLayout,
        TextView titleText, MaterialCheckBox selectCheckBox, FrameLayout checkBoxLayout, TextView timeText,
        Guideline endGuideline) {
        super(component, root, id);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.selectCheckBox = selectCheckBox;
        this.checkBoxLayout = checkBoxLayout;
        this.timeText = timeText;
    }

    public abstract void setItem(TextConfig item);
}
