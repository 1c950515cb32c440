/*
 * Abstract data-binding base for a screen whose main content is a RecyclerView. The constructor
 * hands the binding component, root view and observed-field count to ViewDataBinding and keeps the
 * list view, while mItem is left for a subclass's setItem to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.controller.ListBinding;

/**
 * Base for a list screen. Subclasses bind a ListBinding through setItem.
 */
public abstract class ActivityMineUserlogsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final RecyclerView recyclerView;
    public ListBinding mItem;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActivityMineUserlogsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TitleBarBinding includedContent
            , TextView titleText
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setItem(ListBinding Item);

}
