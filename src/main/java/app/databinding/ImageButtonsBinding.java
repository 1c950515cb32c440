/*
 * Abstract data-binding holder for a row of start, end and extra icons plus an embedded call view,
 * driven by a PeerViewModel kept in mItem. The constructor forwards the binding component, root
 * and field count to ViewDataBinding and stores the views, and a subclass supplies setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import viewmodel.PeerViewModel;

public abstract class ImageButtonsBinding extends ViewDataBinding {
    public final ImageView iconEnd;
    public final ImageView iconExtra;
    public final ImageView iconStart;
    public final CallViewBinding includedContent;
    public PeerViewModel mItem;

    public ImageButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconEnd
            , ImageView iconExtra
            , LinearLayout linearLayout
            , ImageView iconStart
            , CallViewBinding includedContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconEnd = iconEnd;
        this.iconExtra = iconExtra;
        this.iconStart = iconStart;
        this.includedContent = includedContent;
    }

    public abstract void setItem(PeerViewModel Item);

}
