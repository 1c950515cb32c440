package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of a settings row that leads on to a capability (layout_properties_navigator_to_capabilties):
 * its title, the capability's icon on the right and the arrow on the left of it.
 */
public final class TitleBarBinding {
    public final ConstraintLayout rootLayout;
    /** The arrow. */
    public final ImageView leftButton;
    /** The capability's icon. */
    public final ImageView rightButton;
    public final View divider;
    public final TextView titleLabel;

    public TitleBarBinding(ConstraintLayout root, ImageView arrRight, ImageView capabilityIcon, View divierline,
                           ConstraintLayout layoutContainer, TextView primarytitle) {
        this.rootLayout = root;
        this.leftButton = arrRight;
        this.rightButton = capabilityIcon;
        this.divider = divierline;
        this.titleLabel = primarytitle;
    }
}
