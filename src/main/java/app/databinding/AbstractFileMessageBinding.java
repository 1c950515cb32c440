/*
 * Declares the abstract data-binding class for a chat row that shows a file. The row's views are
 * exposed as public final fields, and binding a ChatMessage is left to a subclass through
 * setMessage. The static inflate builds the binding from the chat1_recycler_view_image layout. The
 * constructor hands component, root and id to ViewDataBinding, then keeps the views so callers can
 * reach them directly.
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

import de.hdodenhof.circleimageview.CircleImageView;
import app.chat2.ChatMessage;

public abstract class AbstractFileMessageBinding extends ViewDataBinding {
    public static final int NO_ID;
    /**
     * Never assigned in this class, so it starts as null.
     */
    public ChatMessage message;
    public final CircleImageView avatarImage;
    public final View dividerView;
    public final ConstraintLayout headerLayout;
    public final RoundedImageView bannerImage;
    public final ConstraintLayout footerLayout;
    public final TextView titleText;
    public final ImageView iconImage;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final MaterialCheckBox selectCheckBox;
    public final TextView nameText;
    public final TextView timeText;

    static {
        NO_ID = 0;
    }

    /**
     * The Barrier and Guideline arguments are taken in their place among the views but are not
     * kept as fields.
     */
    public AbstractFileMessageBinding(Object component, View root, int id,
        CircleImageView avatarImage,
        Barrier barrierOfContent,
        View dividerView,
        ConstraintLayout headerLayout,
        RoundedImageView bannerImage,
        ConstraintLayout footerLayout,
        TextView titleText,
        ImageView iconImage,
        ProgressBar progressBar,
        Guideline maxlenGuideline,
        ConstraintLayout rootLayout,
        MaterialCheckBox selectCheckBox,
        TextView nameText,
        TextView timeText) {
        super(component, root, id);
        this.avatarImage = avatarImage;
        this.dividerView = dividerView;
        this.headerLayout = headerLayout;
        this.bannerImage = bannerImage;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.selectCheckBox = selectCheckBox;
        this.nameText = nameText;
        this.timeText = timeText;
    }

    public abstract void setMessage(ChatMessage message);

    /** Inflates the chat row layout this binding's generated class reads (chat1_recycler_view_image). */
    public static AbstractFileMessageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns the binding generated for that layout, and the generic
        // return casts it to this type, so that generated class must extend this one. The parent
        // supplies layout params and may be null when attachToParent is false.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.chat1_recycler_view_image, parent, attachToParent);
    }
}
