/*
 * Binds a TextConfig item to a conversation list row: avatar, styled name and time, hint text, a
 * count badge, a selection background and a checkbox. setItem registers the item as observed field
 * 0 and marks bit 0x1, and onFieldChange maps each property id to one of bits 0x2 to 0x200.
 * invalidateAll sets 0x400, which every mask includes. executeBindings snapshots and clears the
 * dirty word under the lock and writes only the views whose mask bits are set. checkListener
 * writes the checkbox back through setUnderlined, the same property that drives the checked state
 * and the background.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;
import com.google.android.material.checkbox.MaterialCheckBox;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.settings.controller.ContactItem;
import ui.style.TextConfig;

public class ImsConversationRecyclerViewBinding extends AbstractContactItemBinding {
public static final SparseIntArray viewIdMap = new SparseIntArray();

  // Writes the checkbox state back into the bound item.
  public InverseBindingListener checkListener = new InverseBindingListener() {

    @Override
    public void onChange() {
      boolean b = ImsConversationRecyclerViewBinding.this.selectCheckBox.isChecked();
      TextConfig Item = ImsConversationRecyclerViewBinding.this.item;
      // With no item bound, the toggle is dropped.
      if (Item != null) {
      Item.setUnderlined(b);
      }
    }
  };

public long mDirtyFlags = -1L;

/**
 * nameView and avatarBadge come from slots 5 and 8 and are held here instead of in the base class;
 * their visibilities follow item.enabled and item.expanded.
 */
public final TextView nameView;

public final ImageView avatarBadge;

static {
  // Slots 10 and 11 become the two Guidelines passed to the base constructor.
  viewIdMap.put(R.id.ver_line, 10);
  viewIdMap.put(R.id.hor_center_line, 11);
}

public ImsConversationRecyclerViewBinding(DataBindingComponent bindingComponent,
    View root) {
  this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
}
private ImsConversationRecyclerViewBinding(DataBindingComponent bindingComponent,
    View root, Object[] bindings) {
  super(bindingComponent, root, 1
    , (CircleImageView) bindings[1]
    , (TextView) bindings[4]
    , (TextView) bindings[6]
    , (Guideline) bindings[11]
    , (ConstraintLayout) bindings[0]
    , (TextView) bindings[7]
    , (MaterialCheckBox) bindings[9]
    , (FrameLayout) bindings[2]
    , (TextView) bindings[3]
    , (Guideline) bindings[10]
    );
  this.avatarImage.setTag(null);
  this.nameText.setTag(null);
  this.subtitleText.setTag(null);
  this.contentLayout.setTag(null);
  this.timeText.setTag(null);
  this.nameView = (TextView) bindings[5];
  this.nameView.setTag(null);
  this.avatarBadge = (ImageView) bindings[8];
  this.avatarBadge.setTag(null);
  this.selectCheckBox.setTag(null);
  this.checkBoxLayout.setTag(null);
  this.titleText.setTag(null);
  root.setTag(R.id.dataBinding, this);
  // Schedules the first full bind.
  invalidateAll();
}

@Override
public void executeBindings() {
  long dirtyFlags;
  // Taking and clearing under the lock keeps changes that arrive mid-pass for the next pass.
  synchronized(this) {
    dirtyFlags = mDirtyFlags;
    mDirtyFlags = 0L;
  }
  TextConfig item = this.item;
  int checkBoxVisibility = 0;
  int labelVisibility;
  SpannableString time;
  SpannableString name;
  int badgeVisibility;
  String avatar;
  boolean checked;
  int backgroundColor;
  String count;
  int countVisibility;
  String status;
  // 0x7ff covers bits 0x1 to 0x400, every bit that setItem, onFieldChange or invalidateAll can
  // set.
  if ((dirtyFlags & 0x7ffL) != 0L) {
    long labelFlags = dirtyFlags & 0x421L;
    // Bit 0x20 (field id 132): item.enabled false, or a null item, hides nameView.
    if (labelFlags != 0L) {
      boolean labelVisible;
      if (item != null) {
        labelVisible = item.enabled;
      } else {
        labelVisible = false;
      }
      if (labelFlags != 0L) {
        dirtyFlags |= labelVisible ? 16384L : 8192L;
      }
      labelVisibility = !labelVisible ? 8 : 0;
    } else {
      labelVisibility = 0;
    }
    // styledSecondary goes to timeText under bit 0x80 (field id 91), and styledPrimary goes to
    // nameText under 0x10 (field id 42).
    time = (dirtyFlags & 0x481L) != 0L && item != null ? item.styledSecondary : null;
    name = (dirtyFlags & 0x411L) != 0L && item != null ? item.styledPrimary : null;
    long badgeFlags = dirtyFlags & 0x501L;
    // Bit 0x100 (field id 123): avatarBadge is visible only when item.expanded is true.
    if (badgeFlags != 0L) {
      boolean badgeVisible;
      if (item != null) {
        badgeVisible = item.expanded;
      } else {
        badgeVisible = false;
      }
      if (badgeFlags != 0L) {
        dirtyFlags |= badgeVisible ? 65536L : 32768L;
      }
      badgeVisibility = !badgeVisible ? 8 : 0;
    } else {
      badgeVisibility = 0;
    }
    // item.tag is the avatar key, under bit 0x4 (field id 15).
    avatar = (dirtyFlags & 0x405L) != 0L && item != null ? item.tag : null;
    long checkedFlags = dirtyFlags & 0x403L;
    // Bit 0x2 (field id 113): item.underlined drives both the checkbox state and the row
    // background, so the two always change in the same pass.
    if (checkedFlags != 0L) {
      if (item != null) {
        checked = item.underlined;
      } else {
        checked = false;
      }
      if (checkedFlags != 0L) {
        dirtyFlags |= checked ? 1048576L : 524288L;
      }
      // Checked rows use bg_selected and others use color_clear. The color is resolved through
      // contentLayout.
      backgroundColor = ViewDataBinding.getColorFromResource(contentLayout, checked ? R.color.bg_selected : R.color.color_clear);
    } else {
      checked = false;
      backgroundColor = 0;
    }
    long countFlags = dirtyFlags & 0x409L;
    // Bit 0x8 (field id 164) reads item.position; a null item counts as 0, so the text becomes "0"
    // and checkBoxLayout is hidden.
    if (countFlags != 0L) {
      int badgeCount;
      if (item != null) {
        badgeCount = item.position;
      } else {
        badgeCount = 0;
      }
      // Only a count above zero shows the badge. A count of 3 shows "3"; a count of 0 or less
      // still sets the text but hides checkBoxLayout.
      boolean hasCount = badgeCount > 0;
      count = String.valueOf(badgeCount);
      if (countFlags != 0L) {
        dirtyFlags |= hasCount ? 4096L : 2048L;
      }
      countVisibility = !hasCount ? 8 : 0;
    } else {
      count = null;
      countVisibility = 0;
    }
    // item.hint goes to subtitleText under bit 0x40 (field id 156).
    status = (dirtyFlags & 0x441L) != 0L && item != null ? item.hint : null;
    long checkableFlags = dirtyFlags & 0x601L;
    // Bit 0x200 (field id 55): checkBoxVisibility starts at 0, so only an unselected item or a
    // null item assigns GONE.
    if (checkableFlags != 0L) {
      boolean checkable;
      if (item != null) {
        checkable = item.selected;
      } else {
        checkable = false;
      }
      if (checkableFlags != 0L) {
        dirtyFlags |= checkable ? 262144L : 131072L;
      }
      if (!checkable) {
        checkBoxVisibility = 8;
      }
    }
  } else {
    checkBoxVisibility = 0;
    labelVisibility = 0;
    badgeVisibility = 0;
    checked = false;
    backgroundColor = 0;
    countVisibility = 0;
    avatar = null;
    name = null;
    count = null;
    status = null;
    time = null;
  }
  if ((dirtyFlags & 0x405L) != 0L) {
    ContactItem.loadAvatar(avatarImage, avatar);
  }
  if ((0x411L & dirtyFlags) != 0L) {
    // nameText is set directly, while the other texts go through TextViewBindingAdapter, which
    // skips setText when the content is unchanged.
    nameText.setText(name);
  }
  if ((dirtyFlags & 0x441L) != 0L) {
    TextViewBindingAdapter.setText(subtitleText, status);
  }
  if ((dirtyFlags & 0x403L) != 0L) {
    // A new ColorDrawable is created on each pass where bit 0x1, 0x2 or 0x400 is set.
    contentLayout.setBackground(new ColorDrawable(backgroundColor));
    CompoundButtonBindingAdapter.setChecked(selectCheckBox, checked);
  }
  if ((0x481L & dirtyFlags) != 0L) {
    TextViewBindingAdapter.setText(timeText, time);
  }
  if ((0x421L & dirtyFlags) != 0L) {
    nameView.setVisibility(labelVisibility);
  }
  if ((dirtyFlags & 0x501L) != 0L) {
    avatarBadge.setVisibility(badgeVisibility);
  }
  if ((0x601L & dirtyFlags) != 0L) {
    selectCheckBox.setVisibility(checkBoxVisibility);
  }
  if ((0x400L & dirtyFlags) != 0L) {
    // Installed only on a full invalidation; the null first argument means a toggle runs only
    // checkListener.
    CompoundButtonBindingAdapter.setListeners(selectCheckBox, null, checkListener);
  }
  if ((dirtyFlags & 0x409L) != 0L) {
    checkBoxLayout.setVisibility(countVisibility);
    TextViewBindingAdapter.setText(titleText, count);
  }
}

@Override
public boolean hasPendingBindings() {
  synchronized(this) {
    if (mDirtyFlags != 0L) {
      return true;
    }
    return false;
  }
}

@Override
public void invalidateAll() {
  synchronized(this) {
    // Replaces pending bits; because 0x400 is in every mask, the next pass refreshes every view.
    mDirtyFlags = 1024L;
  }
  requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
  // Only local field 0, the item registered in setItem, is observed.
  if (localFieldId != 0) {
    return false;
  }
  TextConfig Item = (TextConfig) object;
  // Field id 0 marks the whole item changed with bit 0x1, which every mask includes; unknown ids
  // return false so no rebind is requested.
  if (fieldId == 0) {
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
  }
  else if (fieldId == 113) {
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
  }
  else if (fieldId == 15) {
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
  }
  else if (fieldId == 164) {
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
  }
  else if (fieldId == 42) {
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
  }
  else if (fieldId == 132) {
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
  }
  else if (fieldId == 156) {
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
  }
  else if (fieldId == 91) {
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
  }
  else if (fieldId == 123) {
    synchronized(this) {
        mDirtyFlags |= 0x100L;
    }
  }
  else if (fieldId == 55) {
    synchronized(this) {
        mDirtyFlags |= 0x200L;
    }
  }
  else {
    return false;
  }
  return true;
}

@Override
public void setItem(TextConfig Item) {
  // Registering first makes field changes on the new item reach onFieldChange; a null item removes
  // the registration.
  updateRegistration(0, Item);
  this.item = Item;
  synchronized(this) {
    mDirtyFlags |= 0x1L;
  }
  // Variable id 3 matches the id that setVariable accepts.
  notifyPropertyChanged(3);
  requestRebind();
}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is handled; any other id returns false.
        if (variableId == 3) {
            setItem((TextConfig) variable);
            return true;
        }
        return false;
    }
}
