/*
 * Holds the views of a contact selection screen that a subclass binds from a BindingModel: root
 * layout, contact list, finish button, selected list and search input. The constructor forwards
 * the binding component, root and local field count to ViewDataBinding and keeps five of the views
 * it receives. A static inflate helper builds the layout without a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BindingModel;

public abstract class SelectContactBindingBase extends ViewDataBinding {
    public final RecyclerView contactList;

    public final AppCompatButton finishButton;

    public final RecyclerView selectedList;

    public final AppCompatEditText searchInput;

    /**
     * Non-final so the subclass's setViewModel can assign it; the constructor leaves it null.
     */
    public BindingModel mViewModel;

    /**
     * Arguments are positional: finishbtn is stored as finishButton, and the other stored views
     * keep their parameter names.
     */
    public SelectContactBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View banner, ConstraintLayout rootLayout, TitleBarBinding commonTitlebar, RecyclerView contactList
        , AppCompatButton finishbtn, Guideline guideline, RecyclerView selectedList, AppCompatEditText searchInput
        , TextView selectedLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contactList = contactList;
        this.finishButton = finishbtn;
        this.selectedList = selectedList;
        this.searchInput = searchInput;
    }
    public abstract void setViewModel(BindingModel mViewModel);

    /**
     * Declared after the constructor but still final, so the constructor's assignment is its only
     * one.
     */
    public final ConstraintLayout rootLayout;

    public static final int DEFAULT_INDEX_ = 0;

    /** Inflates activity_conversation_member_list and binds it with the default component. */
    public static SelectContactBindingBase inflate(android.view.LayoutInflater inflater) {
        // No parent and false for attachToParent, so the caller adds getRoot() to a hierarchy
        // itself.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.activity_conversation_member_list, null, false);
    }
}
