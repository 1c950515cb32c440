package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of a settings row that leads on and shows a picture
 * (layout_properties_navigator_to_capabilties_with_imgs), found by their ids: the title, the icon,
 * the arrow, the round picture and the label under it.
 */
public final class NavigatorImgBinding {
    public final ConstraintLayout root;
    public final ImageView indicatorView;
    public final ImageView iconView;
    public final CircleImageView avatarView;
    public final TextView subLabel;
    public final TextView titleLabel;

    public NavigatorImgBinding(ConstraintLayout root, ImageView arrRight, Barrier barrierOfIcon, ImageView capabilityIcon,
            View divierline, ConstraintLayout layoutContainer, CircleImageView navigationImg, TextView navigationLabel,
            View pannelRight, TextView primarytitle, View spannerView) {
        this.root = root;
        this.indicatorView = arrRight;
        this.iconView = capabilityIcon;
        this.avatarView = navigationImg;
        this.subLabel = navigationLabel;
        this.titleLabel = primarytitle;
    }
}
