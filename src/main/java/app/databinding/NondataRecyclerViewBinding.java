package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.torrirex.encchat.fisecencchatjava.R;

/**
 * The views of the plain empty-list placeholder (nondata_recycler_view), found by their ids.
 */
public final class NondataRecyclerViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView emptyItemLabel;

    public NondataRecyclerViewBinding(LinearLayout rootView, TextView emptyItemLabel) {
        this.rootView = rootView;
        this.emptyItemLabel = emptyItemLabel;
    }

    public static NondataRecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nondata_recycler_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NondataRecyclerViewBinding((LinearLayout) root, root.findViewById(R.id.empty_item_label));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
