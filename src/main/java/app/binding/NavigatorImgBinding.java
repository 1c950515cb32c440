package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The views of a settings row with a picture (layout_properties_navigator_to_capabilties_with_imgs):
 * its title, an icon, the picture (avatarView), the label under it (subLabel) and the arrow
 * (indicatorView).
 */
public final class NavigatorImgBinding {
    public final ConstraintLayout root;
    public final ImageView indicatorView;
    public final Barrier barrier;
    public final ImageView iconView;
    public final View divider;
    public final CircleImageView avatarView;
    public final TextView subLabel;
    public final View panel;
    public final TextView titleLabel;
    public final View spanner;

    public NavigatorImgBinding(ConstraintLayout root, ImageView arrRight, Barrier barrier, ImageView capabilityIcon,
                               View divierline, ConstraintLayout layoutContainer, CircleImageView navigationImg,
                               TextView navigationLabel, View pannelRight, TextView primarytitle, View spannerView) {
        this.root = root;
        this.indicatorView = arrRight;
        this.barrier = barrier;
        this.iconView = capabilityIcon;
        this.divider = divierline;
        this.avatarView = navigationImg;
        this.subLabel = navigationLabel;
        this.panel = pannelRight;
        this.titleLabel = primarytitle;
        this.spanner = spannerView;
    }
}
