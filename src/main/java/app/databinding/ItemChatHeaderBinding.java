/*
 * Declares the data binding for a contact header row: it keeps the avatar, title, subtitle, badge,
 * action row and container views, plus a ContactSearchItem model. A concrete subclass must pass
 * those views to the constructor and implement setHeaderModel. The static inflate method builds
 * the binding from the search_recycler_view layout, with an optional parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model4.ContactSearchItem;

public abstract class ItemChatHeaderBinding extends ViewDataBinding {
    public static final int headerLayoutId;
    public final LinearLayout actionRow;
    public final CircleImageView avatar;
    public final TextView badgeText;
    public final ConstraintLayout headerContainer;
    public ContactSearchItem headerModel;
    public final TextView subtitleText;
    public final TextView titleText;

    static {
        headerLayoutId = 0;
    }

    public ItemChatHeaderBinding(Object bindingComponent, View root, int localFieldCount, CircleImageView avatar,
            TextView titleText, TextView subtitleText, LinearLayout actionRow, ConstraintLayout headerContainer,
            TextView badgeText, Guideline firstGuideline, Guideline secondGuideline) {
        // Each view argument is copied into its final field by name, so the argument order only
        // has to match what the subclass passes.
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionRow = actionRow;
        this.headerContainer = headerContainer;
        this.badgeText = badgeText;
    }

    public abstract void setHeaderModel(ContactSearchItem contactSearchItem);

    /** Inflates search_recycler_view and binds it with the default component. */
    public static ItemChatHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters unless attachToParent is true; in that case
        // the inflated view is also added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.search_recycler_view, parent, attachToParent);
    }
}
