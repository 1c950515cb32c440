/*
 * Abstract data-binding base for a search screen: it holds final references to its text input,
 * icons, progress bar and two RecyclerViews, plus a SearchViewModel slot that a subclass sets
 * through setViewModel and getViewModel reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import search.SearchViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block and never changed here.
     */
    public static final int DEFAULT_VALUE;
    public final ImageView clearButton;
    public final ProgressBar progressBar;
    public final RecyclerView resultList;
    public final TextView titleLabel;
    public SearchViewModel mViewModel;
    public final RecyclerView itemList;
    public final ImageView searchIcon;
    public final AppCompatEditText searchInput;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setViewModel(SearchViewModel viewModel);

    /**
     * Returns null until a model has been assigned.
     */
    public SearchViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * resultList comes first and itemList near the end; both are RecyclerView, so swapping them in
     * a call still compiles, and each list would then receive the other's view.
     */
    public SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView resultList, View separator, ConstraintLayout resultPanel, TextView titleLabel, ImageView clearButton, ConstraintLayout searchPanel, ProgressBar progressBar, RecyclerView itemList, ImageView searchIcon, AppCompatEditText searchInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultList = resultList;
        this.titleLabel = titleLabel;
        this.clearButton = clearButton;
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.searchIcon = searchIcon;
        this.searchInput = searchInput;
    }
}
