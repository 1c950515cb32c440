/*
 * Declares the abstract data-binding class for a list row that shows a ConversationItem. It holds
 * final references to the row's avatar, container, icon, status icon, name, subtitle and time text
 * views and its selection checkbox, plus the item last bound in mViewModel. A concrete subclass
 * supplies setViewModel, and that is where the item's values reach those views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;

import de.hdodenhof.circleimageview.CircleImageView;
import app.session.model.ConversationItem;

public abstract class ContactRowBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final CircleImageView avatar;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialCheckBox selectCheckBox;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView timeText;

    @Bindable
    public ConversationItem mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ContactRowBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatar, TextView nameText, TextView subtitleText, Guideline vcenter, ImageView icon, ConstraintLayout container, TextView timeText, MaterialCheckBox selectCheckBox, ImageView statusIcon, Guideline timeVcenter) {
        // The super call registers the root view and the number of observed local fields before
        // the child view references are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.container = container;
        this.timeText = timeText;
        this.selectCheckBox = selectCheckBox;
        this.statusIcon = statusIcon;
    }

    public abstract void setViewModel(ConversationItem conversationItem);
}
