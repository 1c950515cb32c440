/*
 * Keeps typed references to the views of a selectable contact row: an avatar, a check box, name,
 * detail and status text, and two divider views. A subclass fills them from a ContactItem through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.settings.controller.ContactItem;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ContactPickItemBindingBase extends ViewDataBinding {
    public final CircleImageView avatarView;

    public final AppCompatCheckBox selectCheckBox;

    public final View dividerView;

    public final TextView nameView;

    public final View separatorView;

    public final TextView detailView;

    public final TextView statusView;

    /**
     * Non-final so setViewModel can assign it; the constructor leaves it null.
     */
    public ContactItem mViewModel;

    /**
     * Arguments are positional. avatarImage, divider and separator are stored as avatarView,
     * dividerView and separatorView, and the rest keep their own names, so callers must keep this
     * order.
     */
    public ContactPickItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImage, AppCompatCheckBox selectCheckBox, View divider, TextView nameView
        , View separator, TextView detailView, ConstraintLayout dummyConstraintLayout, TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarImage;
        this.selectCheckBox = selectCheckBox;
        this.dividerView = divider;
        this.nameView = nameView;
        this.separatorView = separator;
        this.detailView = detailView;
        this.statusView = statusView;
    }
    public abstract void setViewModel(ContactItem mViewModel);

    public static final int DEFAULT_INDEX_ = 0;
}
