/*
 * Abstract data-binding base for the activity_contact_info layout: it holds final references to
 * the layout's views and the included title bar, plus a ChatItemViewModel slot that a concrete
 * subclass fills through setViewModel. inflate asks ViewDataBinding to build the layout with no
 * parent and no binding component, and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torrirex.encchat.fisecencchatjava.R;

import de.hdodenhof.circleimageview.CircleImageView;

import viewmodel.ChatItemViewModel;

public abstract class MainScreenBinding extends ViewDataBinding {
    /**
     * Set to 0 in the static block and never changed here.
     */
    public static final int DEFAULT_VALUE;
    public final CircleImageView avatarView;
    public final RecyclerView contactList;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final TextView newEnterpriseButton;
    public final TextView newLabel;
    public final TextView nameLabel;
    public final EditText searchInput;
    public final TextView subtitleLabel;
    public final TextView titleLabel;
    public final TextView statusLabel;
    public ChatItemViewModel mViewModel;
    public final TitleBarBinding titleBar;

    static {
        DEFAULT_VALUE = 0;
    }

    public abstract void setViewModel(ChatItemViewModel viewModel);

    /**
     * Returns whatever mViewModel holds, which is null until something assigns it.
     */
    public ChatItemViewModel getViewModel() {
        return mViewModel;
    }

    /** Inflates activity_contact_info unattached. */
    public static MainScreenBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the caller must add the root view to a hierarchy
        // itself; the cast fails if the binding made for this layout is not a MainScreenBinding.
        return (MainScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_contact_info, null, false, null);
    }

    /**
     * Arguments are matched by position, so a subclass must pass views in exactly this order;
     * _localFieldCount goes to ViewDataBinding as the number of observed slots.
     */
    public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarView, View deleteButton, RecyclerView contactList, TitleBarBinding titleBar, ConstraintLayout contentLayout, ConstraintLayout footerLayout, TextView newEnterpriseButton, EditText searchInput, TextView newLabel, TextView nameLabel, TextView subtitleLabel, TextView titleLabel, TextView statusLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.contactList = contactList;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.newEnterpriseButton = newEnterpriseButton;
        this.searchInput = searchInput;
        this.newLabel = newLabel;
        this.nameLabel = nameLabel;
        this.subtitleLabel = subtitleLabel;
        this.titleLabel = titleLabel;
        this.statusLabel = statusLabel;
    }
}
