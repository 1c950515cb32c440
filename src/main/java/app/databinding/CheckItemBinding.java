/*
 * Abstract data-binding holder for a checkable row driven by a ChatMessageItem kept in mItem. The
 * row has title, subtitle and status texts, a progress bar, a checkbox and two ConstraintLayouts.
 * The constructor forwards the binding component, root and observed-field count to ViewDataBinding
 * and stores the views as public finals. CheckItemBindingImpl supplies the views from the inflated
 * layout and implements setItem, which stores the item and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.contact.model.ChatMessageItem;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckItemBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialCheckBox checkBox;
    public final ConstraintLayout contentLayout;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootLayout;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    public ChatMessageItem mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public CheckItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView titleText
            , TextView subtitleText
            , Guideline bottomBarrier
            , ProgressBar progressBar
            , ConstraintLayout rootLayout
            , ConstraintLayout contentLayout
            , MaterialCheckBox checkBox
            , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.checkBox = checkBox;
        this.statusText = statusText;
    }

    /**
     * CheckItemBindingImpl registers the item for property callbacks, so later changes to the item
     * refresh the row.
     */
    public abstract void setItem(ChatMessageItem Item);

}
