/*
 * Plain view holder, not a ViewDataBinding, built from a card layout's views; of everything passed
 * in, it exposes just the root ConstraintLayout, as rootLayout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardLayoutBinding {
    public final ConstraintLayout rootLayout;

    public CardLayoutBinding(ConstraintLayout rootView, ImageView buttonView, CircleImageView iconView, TextView messageBody, TextView messageTitle, LinearLayout contentLayout, ConstraintLayout footerLayout) {
        this.rootLayout = rootView;
    }


}
