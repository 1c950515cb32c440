/*
 * Gives a pager binding its shape: a final ViewPager2, a public ObservableState field that
 * subclasses fill in setViewModel, and an inflate helper that lets the data binding library choose
 * the concrete binding for the layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.model2.ObservableState;

public abstract class PagerBindingBase extends ViewDataBinding {
    public static final int EMPTY_FLAGS = 0;
    public final ViewPager2 pager;

    public ObservableState viewModel;

    /**
     * The local field count tells ViewDataBinding how many observable slots the subclass
     * registers.
     */
    public PagerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager2 pager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;

    }
    public abstract void setViewModel(ObservableState viewModel);

    /** Inflates activity_ims_imagereview and binds it with the default component. */
    public static PagerBindingBase inflate(android.view.LayoutInflater inflater) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.activity_ims_imagereview, null, false);
    }
}
