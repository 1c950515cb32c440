package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.controller.ContactItem;

import com.torrirex.encchat.fisecencchatjava.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CallerItemBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    /**
     * Views are matched by position, and several share a type, so passing them in the wrong order
     * still compiles but binds the wrong view. Each stored field is final and set only here.
     */
    public CallerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView avatar, CircleImageView profileImage, View onlineIndicator, TextView nameText,
                                View divider, TextView detailText, ConstraintLayout itemLayout, FrameLayout container, TextView timeText, TextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.profileImage = profileImage;
        this.onlineIndicator = onlineIndicator;
        this.nameText = nameText;
        this.divider = divider;
        this.detailText = detailText;
        this.container = container;
        this.timeText = timeText;
        this.badgeText = badgeText;
    }

    public final TextView badgeText;
    public final ImageView avatar;

    public ContactItem item;
    public abstract void setViewModel(ContactItem viewModel);

    /** Inflates layout_contact_item_recycler_view into parent's layout parameters. */
    public static CallerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (CallerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_contact_item_recycler_view, parent, attachToParent, null);
    }
    public final CircleImageView profileImage;
    public final TextView nameText;
    public final TextView timeText;
    public final View divider;
    public final TextView detailText;
    public final FrameLayout container;
    public final View onlineIndicator;

}
