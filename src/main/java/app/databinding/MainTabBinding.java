/*
 * Abstract holder for a tab screen layout. Its constructor receives the views already located in
 * the layout and keeps fourteen of them in public final fields for subclasses and callers.
 * Subclasses implement setViewModel to attach an ObservableViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.counter.ObservableViewModel;

public abstract class MainTabBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;
    /**
     * Stays null until a subclass assigns a model.
     */
    public ObservableViewModel mViewModel;
    public final FrameLayout container;
    public final TextView iconText;
    public final TextView titleText;
    public final FrameLayout footerFrame;
    public final TextView counterText;
    public final TextView statusText;
    public final TextView valueText;
    public final FrameLayout actionFrame;
    public final TextView extraText;
    public final TextView hintText;
    public final LinearLayout buttonRow;
    public final ViewPager2 pager;
    public final TextView headerText;
    public final RelativeLayout emptyState;

    /**
     * localFieldCount is handed to ViewDataBinding and sets how many observed slots the binding
     * keeps.
     */
    public MainTabBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , TextView icon
        , TextView title
        , RelativeLayout titleLayout
        , FrameLayout footerFrame
        , TextView counterText
        , TextView statusText
        , RelativeLayout newAvatar
        , TextView valueText
        , RelativeLayout timeLayout
        , FrameLayout actionFrame
        , TextView extraText
        , TextView hintText
        , RelativeLayout hintLayout
        , LinearLayout buttonRow
        , ViewPager2 viewPager
        , TextView headerText
        , RelativeLayout emptyState
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.iconText = icon;
        this.titleText = title;
        this.footerFrame = footerFrame;
        this.counterText = counterText;
        this.statusText = statusText;
        this.valueText = valueText;
        this.actionFrame = actionFrame;
        this.extraText = extraText;
        this.hintText = hintText;
        this.buttonRow = buttonRow;
        this.pager = viewPager;
        this.headerText = headerText;
        this.emptyState = emptyState;
    }
    /**
     * Left to subclasses, which decide how the model reaches these views.
     */
    public abstract void setViewModel(ObservableViewModel viewModel);
}
