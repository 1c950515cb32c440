/*
 * Declares the base data-binding class for a card layout: it holds final references to the card's
 * avatar, name, time and title labels, separator, inner list and action button, all captured once
 * in the constructor, plus a public, non-final presenter field that concrete subclasses fill
 * through setPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.ui.common.InnerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.settings.controller.MineInfoModel;

public abstract class AbstractCardBinding extends ViewDataBinding {

    public final CircleImageView avatarImage;
    public final TextView nameLabel;
    public final InnerRecyclerView recyclerView;
    public final View separator;
    public final TextView timeLabel;
    public final AppCompatButton actionButton;
    public final TextView titleLabel;
    public final TextView titleLabel2;
    public MineInfoModel presenter;
    public static final int DEFAULT_VALUE = 0;

    public AbstractCardBinding(Object obj, View view, int i,
             CircleImageView avatarImage, View separator,
            Barrier barrier, InnerRecyclerView innerRecyclerView, TitleBarBinding titleBinding,
             Guideline guideline,
            ImageView imageView, TextView nameLabel,
            TextView timeLabel, TextView titleLabel, TextView titleLabel2, AppCompatButton actionButton, TextView statusLabel) {
        // The first three arguments go straight to ViewDataBinding; the view fields are assigned
        // afterwards but still before any subclass constructor body runs, so subclasses can use
        // them there.
        super(obj, view, i);
        this.avatarImage = avatarImage;
        this.separator = separator;
        this.recyclerView = innerRecyclerView;
        this.nameLabel = nameLabel;
        this.timeLabel = timeLabel;
        this.titleLabel = titleLabel;
        this.titleLabel2 = titleLabel2;
        this.actionButton = actionButton;
    }

    /**
     * Subclasses implement this to store the presenter and trigger a rebind; since the field is
     * public, writing it directly bypasses whatever the subclass does here.
     */
    public abstract void setPresenter(MineInfoModel presenter);
}
