package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one department row (layout_depart_recycler_view), found by their ids.
 */
public final class LayoutDepartRecyclerViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btnChose;
    public final View divider;
    public final ImageView rightIcon;
    public final TextView titleLabel;

    public LayoutDepartRecyclerViewBinding(ConstraintLayout rootView, AppCompatButton btnChose, View divider,
            ImageView rightIcon, TextView titleLabel) {
        this.rootView = rootView;
        this.btnChose = btnChose;
        this.divider = divider;
        this.rightIcon = rightIcon;
        this.titleLabel = titleLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
