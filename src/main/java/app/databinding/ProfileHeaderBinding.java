/*
 * Abstract data-binding base for a contact header: it holds final references to the header's views
 * and a ContactItem slot that a subclass sets through setViewModel. The constructor copies the
 * view arguments it keeps into fields, and passes the binding component, root and observed-field
 * count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.controller.ContactItem;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block and never changed here.
     */
    public static final int DEFAULT_VALUE;
    public final CircleImageView avatarImage;
    public final View avatarRing;
    public final ImageView badgeIcon;
    public final AppCompatButton actionButton;
    public final FrameLayout bodyScroller;
    public final View divider;
    public final TextView nameLabel;
    public final TextView statusLabel;
    public final TextView subtitleLabel;
    public ContactItem mViewModel;
    public final TextView detailLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setViewModel(ContactItem viewModel);

    /**
     * Parameter order differs from field order, and several parameters share the TextView type, so
     * a subclass must pass each view in this exact position or the wrong label is bound.
     */
    public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView badgeIcon, CircleImageView avatarImage, View avatarRing, TextView nameLabel, View divider, AppCompatButton actionButton, TextView statusLabel, ConstraintLayout bodyLayout, FrameLayout bodyScroller, TextView subtitleLabel, TextView detailLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeIcon = badgeIcon;
        this.avatarImage = avatarImage;
        this.avatarRing = avatarRing;
        this.nameLabel = nameLabel;
        this.divider = divider;
        this.actionButton = actionButton;
        this.statusLabel = statusLabel;
        this.bodyScroller = bodyScroller;
        this.subtitleLabel = subtitleLabel;
        this.detailLabel = detailLabel;
    }
}
