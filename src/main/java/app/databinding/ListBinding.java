/*
 * Declares the abstract binding for a screen built around a single RecyclerView. It is paired with
 * an AdapterHolderModel view model that subclasses bind through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.controller.AdapterHolderModel;

public abstract class ListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public AdapterHolderModel mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBarBinding titleBar, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(AdapterHolderModel adapterHolderModel);
}
