/*
 * Holds typed references to the views of one text chat row, so a list adapter can reach them
 * without lookups. The concrete subclass decides how a ChatMessage is pushed into those views
 * through setViewModel. Instances come from inflate, which lets DataBindingUtil build the row and
 * return that generated subclass.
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

import app.chat2.ChatMessage;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class Chat1RecyclerViewTextBinding extends ViewDataBinding {

    /**
     * Called by the generated subclass with the views it found in the inflated row.
     * localFieldCount goes to ViewDataBinding, which sizes its table of observed fields by it.
     */
    public Chat1RecyclerViewTextBinding(final Object dataBindingComponent, final View root, final int localFieldCount
            , final CircleImageView avatarView
            , final Barrier badgeBarrier
            , final View overlayView
            , final ConstraintLayout contentLayout
            , final TextView titleText
            , final TextView subtitleText
            , final ImageView iconView
            , final ProgressBar progressBar
            , final Guideline guideline
            , final ConstraintLayout rootLayout
            , final MaterialCheckBox selectCheckBox
            , final TextView badgeText
            , final TextView actionText
    ) {
        super(dataBindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.overlayView = overlayView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.selectCheckBox = selectCheckBox;
        this.badgeText = badgeText;
        this.actionText = actionText;
    }

    public static final int NO_ID = 0;

    /**
     * Plain mutable field that the binding does not observe, so assigning it triggers nothing by
     * itself.
     */
    public ChatMessage message;

    public final CircleImageView avatarView;

    public final View overlayView;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    public final ConstraintLayout rootLayout;

    public final MaterialCheckBox selectCheckBox;

    public final TextView badgeText;

    public final TextView actionText;

    /**
     * The subclass implements how the given message is mapped onto the views held above.
     */
    public abstract void setViewModel(final ChatMessage viewModel);

    /** Inflates the chat row layout this binding's generated class reads (chat1_recycler_view_text). */
    public static Chat1RecyclerViewTextBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the row gets layout params from parent but is left for the
        // RecyclerView to attach, which is the usual choice for view holders.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.chat1_recycler_view_text, parent, attachToParent);
    }
}
