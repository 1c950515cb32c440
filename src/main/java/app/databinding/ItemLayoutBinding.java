/*
 * Abstract base for a chat message item binding. The generated subclass passes every view of the
 * item layout to the constructor, which keeps the ones exposed as public final fields so adapters
 * and subclasses can reach them directly. The bound ChatMessage sits in viewModel, and
 * ViewDataBinding drives rebinding through the localFieldCount passed up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.makeramen.roundedimageview.RoundedImageView;

import app.chat2.ChatMessage;

public abstract class ItemLayoutBinding extends ViewDataBinding {

    public final View divider;
    public final ConstraintLayout contentContainer;
    public final ConstraintLayout headerContainer;
    public final RoundedImageView avatarImage;
    public final ConstraintLayout actionContainer;
    public final TextView titleText;
    public final ConstraintLayout rowContainer;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView statusText;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final ConstraintLayout bottomContainer;
    public final ConstraintLayout sideContainer;
    public final TextView countText;
    public final MaterialCheckBox selectCheckBox;
    public final TextView dateText;
    public final ImageView badgeImage;
    public final ConstraintLayout footerContainer;
    public final TextView detailText;

    /**
     * The ChatMessage currently shown by this item; as a plain field, assigning it does not by
     * itself refresh any view.
     */
    public ChatMessage viewModel;

    public ItemLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView startImage, Barrier startBarrier, Barrier endBarrier, View divider, ConstraintLayout contentContainer, ConstraintLayout headerContainer, RoundedImageView avatarImage, ConstraintLayout actionContainer, TextView titleText, ConstraintLayout rowContainer, TextView subtitleText, TextView timeText, TextView statusText, Guideline guideline, RoundedImageView secondAvatarImage, ImageView iconImage, ProgressBar progressBar, ConstraintLayout bottomContainer, ConstraintLayout sideContainer, MaterialCheckBox selectCheckBox, TextView countText, TextView dateText, ImageView badgeImage, ConstraintLayout footerContainer, ImageView endImage, TextView detailText) {
        // Java requires the super call first; it attaches this binding to root and reserves
        // localFieldCount slots for observable registrations.
        super(bindingComponent, root, localFieldCount);


        // Each field is assigned exactly once here, so its reference stays the same for the
        // binding's lifetime even when the item is rebound to another message.
        this.divider = divider;

        this.contentContainer = contentContainer;

        this.headerContainer = headerContainer;
        this.avatarImage = avatarImage;
        this.actionContainer = actionContainer;
        this.titleText = titleText;
        this.rowContainer = rowContainer;
        this.subtitleText = subtitleText;

        this.timeText = timeText;

        this.statusText = statusText;

        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.bottomContainer = bottomContainer;

        this.sideContainer = sideContainer;

        this.selectCheckBox = selectCheckBox;

        this.countText = countText;

        this.dateText = dateText;

        this.badgeImage = badgeImage;
        this.footerContainer = footerContainer;

        this.detailText = detailText;

    }
}
