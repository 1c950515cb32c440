/*
 * Binds a conversation-info screen to a ContactRef: its memberAdapter goes into topList and its
 * adapter into bottomList. setViewModel and the model's property notifications only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes those bits and sets just the
 * adapters they cover. Bit 0x1 marks a new model, 0x2 and 0x4 mark property ids 100 and 10, and
 * 0x8 is the full refresh set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.conversation.members.MemberAdapter;
import com.torrirex.encchat.fisecencchatjava.R;
import app.conversation.ContactRef;
import app.adapter2.CapabilityAdapter;

public class ActivityConversationInfoBinding extends DualRecyclerBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Puts the title bar in slot 3 so mapBindings hands that view to TitleBarBinding.bind.
    sViewsWithIds.put(R.id.common_titlebar, 3);
  }

  /**
   * Every bit stays set until the constructor's invalidateAll narrows the value to 0x8.
   */
  public long mDirtyFlags = -1L;

  public ActivityConversationInfoBinding(DataBindingComponent _bindingComponent, View _root) {
    // Four slots: 0 is the root layout, 1 is topList, 2 is bottomList and 3 is the title bar.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 4, null, sViewsWithIds));
  }

  private ActivityConversationInfoBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    super(_bindingComponent, _root, 1
        , bindings[3] != null ? TitleBarBinding.bind((View) bindings[3]) : null, (RecyclerView) bindings[2]
        , (RecyclerView) bindings[1]
    );
    this.bottomList.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.topList.setTag(null);
    _root.setTag(R.id.dataBinding, this);
    // Schedules the first pass, which sets both adapters.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void setViewModel(ContactRef ViewModel) {
    // Observes the model as local field 0 so its notifications reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(78);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ContactRef) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ContactRef ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 100) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 10) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Reads and clears under the lock, so a change arriving during this pass sets fresh bits and
      // schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    ContactRef viewModel = this.mViewModel;
    CapabilityAdapter viewModelCapabilityAdapter = null;
    MemberAdapter viewModelMemberAdapter;

    if ((dirtyFlags & 0xfL) != 0) {
      // Example: property 10 changes, so dirtyFlags is 0x4. Since 0x4 & 0xb is 0, topList is left
      // alone, while 0x4 & 0xd is nonzero, so only bottomList gets viewModel.adapter.
      viewModelMemberAdapter = (dirtyFlags & 0xbL) != 0 && viewModel != null ? viewModel.memberAdapter : null;
      if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
        viewModelCapabilityAdapter = viewModel.adapter;
      }
    } else {
      viewModelMemberAdapter = null;
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // A null view model clears the adapter.
      this.bottomList.setAdapter(viewModelCapabilityAdapter);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.topList.setAdapter(viewModelMemberAdapter);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    if (variableId == 78) {
      setViewModel((ContactRef) variable);
      return true;
    }
    return false;
  }
}
