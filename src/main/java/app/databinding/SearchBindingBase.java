/*
 * Declares the views of the search filter screen that a subclass binds (banner, cancel button,
 * search input and result list), along with the ListItemModel it observes. It also offers a static
 * inflate shortcut.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model4.ListItemModel;

public abstract class SearchBindingBase extends ViewDataBinding {
    public final View bannerView;

    public final TextView cancelButton;

    public final AppCompatEditText searchInput;

    public final RecyclerView resultList;

    /**
     * Non-final so the subclass's setViewModel can assign it; the constructor leaves it null.
     */
    public ListItemModel mViewModel;

    /**
     * Arguments are positional: banner is stored as bannerView and commonTitlebar as cancelButton,
     * so callers must keep this order.
     */
    public SearchBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View banner, TextView commonTitlebar, View searchGradientBg, AppCompatEditText searchInput
        , RecyclerView resultList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = banner;
        this.cancelButton = commonTitlebar;
        this.searchInput = searchInput;
        this.resultList = resultList;
    }
    public abstract void setViewModel(ListItemModel mViewModel);

    public static final int DEFAULT_INDEX_ = 0;

    /** Inflates activity_search_filter_view and binds it with the default component. */
    public static SearchBindingBase inflate(android.view.LayoutInflater inflater) {
        // Uses no parent and passes false for attachToParent, so the caller must add getRoot() to
        // a view hierarchy itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.activity_search_filter_view, null, false);
    }
}
