/*
 * Holds the views of a status layout: its ConstraintLayout root, an icon and two labels, taken
 * from the titleText and messageText constructor arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusBinding {

    public final TextView firstLabel;
    public final TextView secondLabel;
    public final ConstraintLayout rootView;
    public final ImageView iconView;

    public StatusBinding(ConstraintLayout rootView, ImageView iconView, View view, ConstraintLayout contentPanel, TextView titleText, TextView messageText) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.firstLabel = titleText;
        this.secondLabel = messageText;


    }

}
