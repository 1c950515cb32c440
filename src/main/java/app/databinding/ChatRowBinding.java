/*
 * Binds one contact item to the views of a chat-list row and keeps them in step with the item's
 * observable properties. The constructor finds 13 views, hands most of them to the superclass,
 * tags the root with this binding and marks everything dirty. setViewModel or setVariable store
 * the item and observe it through slot 0; each property change reaches onFieldChange, which sets
 * one dirty bit. executeBindings takes and clears the dirty mask under the instance lock, then
 * reads only the item fields whose bits are set and writes them to the views.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;

import app.settings.controller.ContactItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatRowBinding extends CallerItemBinding {
  /**
   * Puts the rightcontainer view at slot 12 of the 13-slot array that mapBindings fills; the
   * superclass receives that view as its ConstraintLayout.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  /**
   * Bit 0x1 means the item was replaced or changed as a whole, bits 0x2 to 0x100 mean single
   * properties changed, and 0x200 means invalidate-all. The constructor's invalidateAll replaces
   * the all-ones start value with 0x200.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;

  @NonNull
  public final AppCompatButton mboundView6;

  @NonNull
  public final TextView mboundView7;

  static {
    viewIdMap.put(R.id.rightcontainer, 12);
  }

  public ChatRowBinding(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots, so the indices read below run from 0 to 12.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
  }

  private ChatRowBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observable local fields; slot 0 holds the item that setViewModel
    // registers.
    super(bindingComponent, root, 1
        , (ImageView) bindings[8]
        , (CircleImageView) bindings[3]
        , (View) bindings[11]
        , (TextView) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[12]
        , (FrameLayout) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[5]
        );
    this.avatar.setTag(null);
    this.profileImage.setTag(null);
    this.onlineIndicator.setTag(null);
    this.detailText.setTag(null);
    this.divider.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView6 = (AppCompatButton) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (TextView) bindings[7];
    this.mboundView7.setTag(null);
    this.badgeText.setTag(null);
    this.container.setTag(null);
    this.timeText.setTag(null);
    this.nameText.setTag(null);
    // Stores this binding on the root under R.id.dataBinding, so it can later be looked up from
    // the view.
    root.setTag(R.id.dataBinding, this);
    // Starts with every view marked stale, so the first executeBindings fills all of them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every mask tested in executeBindings includes 0x200, so this one bit is enough to
        // refresh every view on the next pass.
        mDirtyFlags = 0x200L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public void setViewModel(@Nullable ContactItem ViewModel) {
    // Moves observation slot 0 to the new item; later property changes on it arrive through
    // onFieldChange with local id 0.
    updateRegistration(0, ViewModel);
    this.item = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies anyone observing this binding that variable 36 changed, then schedules a rebind.
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true tells the caller that a dirty bit was set and a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ContactItem) object, fieldId);
    }
    return false;
  }

  // each observed property id marks its own dirty bit
  private boolean onChangeViewModel(ContactItem ViewModel, int fieldId) {
    // Property id 0 means the whole object changed; bit 0x1 is part of every mask, so every view
    // is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 60) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 70) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 15) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 116) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 154) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 125) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 124) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 48) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    // Any other property id is ignored, no bit is set and no rebind is requested.
    return false;
  }

  @Override
  public void executeBindings() {
    // The mask is copied and cleared under the lock, so a change that arrives during this pass
    // sets bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContactItem viewModel = this.item;
    String image = null;
    int visible = 0;
    SpannableString summary = null;
    int summaryVisibility = 0;
    int stateOneVisibility = 0;
    int stateTwoVisibility = 0;
    int stateThreeVisibility = 0;
    int stateFourVisibility = 0;
    SpannableString title = null;
    int selectedVisibility = 0;
    String detail = null;
    String label = null;

    // 0x3ff covers all ten input bits; when none of them is set, no item field is read.
    if ((dirtyFlags & 0x3ffL) != 0) {

      if ((dirtyFlags & 0x221L) != 0) {
        summary = ((viewModel) != null) ? viewModel.phoneText : null;
        // A null or empty summary gives length 0, so the summary view is hidden.
        boolean hasSummary = (summary != null ? summary.length() : 0) > 0;
        if((dirtyFlags & 0x221L) != 0) {
          if(hasSummary) {
              dirtyFlags |= 0x200000L;
          }
          else {
              dirtyFlags |= 0x100000L;
          }
        }
        summaryVisibility = hasSummary ? View.VISIBLE : View.GONE;
      }
      if ((dirtyFlags & 0x241L) != 0) {
        // With no item the state stays 0, and all four state views become GONE.
        int state = 0;
        if (viewModel != null) {
          state = viewModel.type;
        }
        boolean stateIsOne = state == 1;
        boolean stateIsThree = state == 3;
        boolean stateIsFour = state == 4;
        boolean stateIsTwo = state == 2;
        if((dirtyFlags & 0x241L) != 0) {
          if(stateIsOne) {
              dirtyFlags |= 0x800L;
          }
          else {
              dirtyFlags |= 0x400L;
          }
        }
        if((dirtyFlags & 0x241L) != 0) {
          if(stateIsThree) {
              dirtyFlags |= 0x80000L;
          }
          else {
              dirtyFlags |= 0x40000L;
          }
        }
        if((dirtyFlags & 0x241L) != 0) {
          if(stateIsFour) {
              dirtyFlags |= 0x20000L;
          }
          else {
              dirtyFlags |= 0x10000L;
          }
        }
        if((dirtyFlags & 0x241L) != 0) {
          if(stateIsTwo) {
              dirtyFlags |= 0x800000L;
          }
          else {
              dirtyFlags |= 0x400000L;
          }
        }
        // For type 1 to 4 exactly one of the four views is shown; for any other value all four are
        // hidden.
        stateOneVisibility = ((stateIsOne) ? (View.VISIBLE) : (View.GONE));
        stateThreeVisibility = ((stateIsThree) ? (View.VISIBLE) : (View.GONE));
        stateFourVisibility = ((stateIsFour) ? (View.VISIBLE) : (View.GONE));
        stateTwoVisibility = ((stateIsTwo) ? (View.VISIBLE) : (View.GONE));
      }
      if ((dirtyFlags & 0x211L) != 0) {

        if (viewModel != null) {
          title = viewModel.nameText;
        }
      }
      if ((dirtyFlags & 0x205L) != 0) {
        boolean selected = false;
        if (viewModel != null) {
          selected = viewModel.showHeader;
        }
        if((dirtyFlags & 0x205L) != 0) {
          if(selected) {
              dirtyFlags |= 0x8000L;
          }
          else {
              dirtyFlags |= 0x4000L;
          }
        }
        selectedVisibility = ((selected) ? (View.VISIBLE) : (View.GONE));
      }
      if ((dirtyFlags & 0x281L) != 0) {

        if (viewModel != null) {
          detail = viewModel.actionText;
        }
      }
      if ((dirtyFlags & 0x203L) != 0) {

        if (viewModel != null) {
          label = viewModel.sortLetter;
        }
      }
      if ((dirtyFlags & 0x209L) != 0) {

        if (viewModel != null) {
          image = viewModel.avatarUrl;
        }
      }
      if ((dirtyFlags & 0x301L) != 0) {
        boolean viewModelVisible = false;
        if (viewModel != null) {
          viewModelVisible = viewModel.showLine;
        }
        if((dirtyFlags & 0x301L) != 0) {
          if(viewModelVisible) {
              dirtyFlags |= 0x2000L;
          }
          else {
              dirtyFlags |= 0x1000L;
          }
        }
        visible = ((viewModelVisible) ? (View.VISIBLE) : (View.GONE));
      }
    }
    // Mask 0x241 is item, property 125 or invalidate-all. For example, a change to property 125
    // alone gives dirty 0x40, so these four visibilities are rewritten while the text blocks below
    // are skipped.
    if ((dirtyFlags & 0x241L) != 0) {
        this.avatar.setVisibility(stateThreeVisibility);
        this.mboundView6.setVisibility(stateOneVisibility);
        this.mboundView7.setVisibility(stateTwoVisibility);
        this.container.setVisibility(stateFourVisibility);
    }
    if ((dirtyFlags & 0x209L) != 0) {
        // Runs with a null image when no item is set, so loadImage receives null in that case.
        ContactItem.loadImage(this.profileImage, image);
    }
    if ((dirtyFlags & 0x301L) != 0) {
        this.onlineIndicator.setVisibility(visible);
    }
    if ((dirtyFlags & 0x203L) != 0) {
        // The text comes from sortLetter under mask 0x203, while the visibility below comes from
        // showHeader under 0x205, so each is updated on its own.
        this.detailText.setText(label);
    }
    if ((dirtyFlags & 0x205L) != 0) {
        this.detailText.setVisibility(selectedVisibility);
        this.divider.setVisibility(selectedVisibility);
    }
    if ((dirtyFlags & 0x281L) != 0) {
        // The same actionText goes into three views whenever mask 0x281 is dirty.
        this.mboundView6.setText(detail);
        this.mboundView7.setText(detail);
        this.timeText.setText(detail);
    }
    if ((dirtyFlags & 0x211L) != 0) {
        this.badgeText.setText(title);
    }
    if ((dirtyFlags & 0x221L) != 0) {
        this.nameText.setText(summary);
        this.nameText.setVisibility(summaryVisibility);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only id 36 is handled; returning false for any other id tells the caller that this binding
    // has no such variable.
    if (variableId == 36) {
      setViewModel((ContactItem) variable);
      return true;
    }
    return false;
  }
}
