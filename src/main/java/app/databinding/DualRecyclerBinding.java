/*
 * Abstract binding for a layout with two RecyclerViews driven by a ContactRef. A subclass
 * implements setViewModel and keeps the model in mViewModel, while inflate builds the binding for
 * the conversation-info layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.ContactRef;

public abstract class DualRecyclerBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public ContactRef mViewModel;

  public final RecyclerView bottomList;

  public final RecyclerView topList;

  public DualRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding commonTitlebar, RecyclerView bottomList, RecyclerView topList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomList = bottomList;
    this.topList = topList;
  }

  public abstract void setViewModel(ContactRef viewModel);

    /** Inflates activity_conversation_info and binds it with the default component. */
    public static DualRecyclerBinding inflate(android.view.LayoutInflater inflater) {
        // A null parent means no layout params are applied and the view is left unattached.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.torrirex.encchat.fisecencchatjava.R.layout.activity_conversation_info, null, false);
    }
}
