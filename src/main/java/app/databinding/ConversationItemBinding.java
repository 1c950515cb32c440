/*
 * Binds one ChatMessage to the views of a chat row through Android data binding. setMessage
 * registers the message as observed field 0, stores it, marks dirty bit 0x1 and requests a rebind.
 * Later property changes reach onFieldChange, which turns each known field id into its own dirty
 * bit. executeBindings takes and clears the dirty word under the lock, derives texts and
 * visibilities, and writes only to views whose mask bits are set. invalidateAll sets bit 0x1000,
 * which every mask contains, so it forces a full refresh and also attaches checkListener to the
 * checkbox.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.torrirex.encchat.fisecencchatjava.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.chat2.ChatMessage;
import app.chat2.MessageType;
import app.settings.controller.ContactItem;

public class ConversationItemBinding extends AbstractFileMessageBinding {
  /**
   * Sends layout ids of views that have no binding expressions to fixed slots of the array that
   * mapBindings fills; the constructor reads slots 12 and 13 back as the Guideline and the
   * Barrier.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  // Writes the checkbox state back into the bound message.
  public InverseBindingListener checkListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // executeBindings reads message.read for this same box, so a user toggle and the bound value
      // live in one property; with no message bound the toggle is dropped.
      boolean checked = ConversationItemBinding.this.selectCheckBox.isChecked();
      ChatMessage message = ConversationItemBinding.this.message;
      if (message != null) {
        message.setRead(checked);
      }
    }
  };

  /**
   * Pending work: bits 0x1 to 0x800 come from setMessage and onFieldChange, and 0x1000 from
   * invalidateAll. The starting -1 is overwritten by the invalidateAll call in the constructor.
   * Every write in this class happens inside synchronized(this).
   */
  public long mDirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.maxlen_guideline, 12);
    viewIdMap.put(R.id.barrier_of_content, 13);
  }

  public ConversationItemBinding(DataBindingComponent bindingComponent, View root) {
    // Asks for 14 slots; 12 and 13 are found through viewIdMap and the rest through the binding
    // tags in the inflated layout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
  }

  private ConversationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (CircleImageView) bindings[6], (Barrier) bindings[13],
      (View) bindings[1], (ConstraintLayout) bindings[0], (RoundedImageView) bindings[11],
      (ConstraintLayout) bindings[10], (TextView) bindings[3], (ImageView) bindings[9],
      (ProgressBar) bindings[8], (Guideline) bindings[12], (ConstraintLayout) bindings[5],
      (MaterialCheckBox) bindings[4], (TextView) bindings[7], (TextView) bindings[2]);
    // mapBindings has already used these tags to find the views, so they are cleared; the root
    // instead keeps this binding under R.id.dataBinding so it can be looked up from the view.
    avatarImage.setTag(null);
    dividerView.setTag(null);
    headerLayout.setTag(null);
    bannerImage.setTag(null);
    footerLayout.setTag(null);
    titleText.setTag(null);
    iconImage.setTag(null);
    progressBar.setTag(null);
    rootLayout.setTag(null);
    selectCheckBox.setTag(null);
    nameText.setTag(null);
    timeText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Schedules the first full bind, since 0x1000 is part of every mask.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Taking and clearing the word under the lock means a change that arrives during this pass
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    ChatMessage message = this.message;
    boolean useThumbnail = false;
    String title;
    boolean checked;
    int state;
    int titleVisibility;
    int fileIconVisibility;
    String avatar;
    boolean isImage;
    int contentVisibility;
    int checkBoxVisibility;
    int layoutDirection;
    String fileSize;
    boolean stateIsTwo;
    int fileLayoutVisibility;
    int notifyVisibility;
    int sizeVisibility;
    // 0x1fff covers every bit that setMessage, onFieldChange and invalidateAll can set; when none
    // is set, every later mask test also fails and no view is touched.
    if ((dirtyFlags & 0x1fffL) != 0L) {
      if ((dirtyFlags & 0x1009L) != 0L) {
        // Bit 0x8 (field id 112) or a new message re-reads the checked state; safeUnbox turns a
        // null read flag into false.
        checked = ViewDataBinding.safeUnbox(message != null ? message.read : null);
      } else {
        checked = false;
      }
      // Mask 0x1c03 adds bits 0x400 and 0x800 (field ids 73 and 75) to the type bits, so a change
      // under either id re-runs the banner image choice, which also depends on the type; the
      // visibilities below use only 0x1003.
      if ((dirtyFlags & 0x1c03L) != 0L) {
        MessageType type;
        if (message != null) {
          type = message.type;
        } else {
          type = null;
        }
        long typeFlags = dirtyFlags & 0x1003L;
        if (typeFlags != 0L) {
          boolean notNotify = type != MessageType.TYPE_CONVERSATION_NOTIFY;
          boolean isNotify = type == MessageType.TYPE_CONVERSATION_NOTIFY;
          if (typeFlags != 0L) {
            // Bits above 0x1fff are set only in this local copy to record which branch was taken;
            // 0x8000, 0x10000000, 0x200000000 and 0x400000000 are read again further down.
            dirtyFlags |= notNotify ? 16777216L : 8388608L;
          }
          if ((dirtyFlags & 0x1003L) != 0L) {
            dirtyFlags |= isNotify ? 68719476736L : 34359738368L;
          }
          // Visibility values follow View: 0 is VISIBLE and 8 is GONE. Notify rows hide the
          // divider and content layout and show timeText; other rows do the reverse.
          contentVisibility = notNotify ? 0 : 8;
          notifyVisibility = isNotify ? 0 : 8;
        } else {
          notifyVisibility = 0;
          contentVisibility = 0;
        }
        isImage = type == MessageType.TYPE_IMG;
        if ((dirtyFlags & 0x1003L) != 0L) {
          dirtyFlags |= isImage ? 1048576L : 524288L;
        }
        // Setting 0x10000000 for image messages lets the thumbnail step below read
        // message.fileName; other types skip that read.
        if ((dirtyFlags & 0x1c03L) != 0L) {
          if (isImage) {
            dirtyFlags |= 0x10000000L;
          } else {
            dirtyFlags |= 0x8000000L;
          }
        }
        // footerLayout is shown (0) only for image messages and is GONE (8) for every other type,
        // including a null type.
        fileLayoutVisibility = (dirtyFlags & 0x1003L) != 0L && !isImage ? 8 : 0;
      } else {
        notifyVisibility = 0;
        isImage = false;
        fileLayoutVisibility = 0;
        contentVisibility = 0;
      }
      // The avatar key is message.name, refreshed under bit 0x40 (field id 15).
      if ((dirtyFlags & 0x1041L) != 0L && message != null) {
        avatar = message.name;
      } else {
        avatar = null;
      }
      // Despite its name, this value is message.imagePath and becomes nameText's text, under bit
      // 0x80 (field id 152).
      fileSize = (dirtyFlags & 0x1081L) != 0L && message != null ? message.imagePath : null;
      long stateFlags = dirtyFlags & 0x1101L;
      if (stateFlags != 0L) {
        if (message != null) {
          // A null message counts as state 0, which hides both iconImage and the progress bar.
          state = message.status;
        } else {
          state = 0;
        }
        stateIsTwo = state == 2;
        boolean stateIsThree = state == 3;
        if (stateFlags != 0L) {
          // Example: status 2 sets 0x10000 and not 0x8000, so the state-1 test below fails and the
          // later stateIsTwo branch makes the bar indeterminate instead.
          if (stateIsTwo) {
            dirtyFlags |= 0x10000L;
          } else {
            dirtyFlags |= 0x8000L;
          }
        }
        if ((dirtyFlags & 0x1101L) != 0L) {
          dirtyFlags |= stateIsThree ? 67108864L : 33554432L;
        }
        // iconImage is visible only in state 3.
        fileIconVisibility = stateIsThree ? 0 : 8;
      } else {
        stateIsTwo = false;
        fileIconVisibility = 0;
        state = 0;
      }
      long directionFlags = dirtyFlags & 0x1021L;
      if (directionFlags != 0L) {
        // A null rtl unboxes to false. 1 means right-to-left and 0 left-to-right; right-to-left
        // rows hide nameText.
        layoutDirection = ViewDataBinding.safeUnbox(message != null ? message.checked : null) ? 1 : 0;
        if (directionFlags != 0L) {
          if (layoutDirection != 0) {
            dirtyFlags |= 0x40000000L;
            dirtyFlags |= 4294967296L;
          } else {
            dirtyFlags |= 0x20000000L;
            dirtyFlags |= 2147483648L;
          }
        }
        sizeVisibility = layoutDirection != 0 ? 8 : 0;
      } else {
        layoutDirection = 0;
        sizeVisibility = 0;
      }
      long titleFlags = dirtyFlags & 0x1005L;
      if (titleFlags != 0L) {
        if (message != null) {
          title = message.label;
        } else {
          title = null;
        }
        boolean titleMissing = title == null;
        if (titleFlags != 0L) {
          dirtyFlags |= titleMissing ? 16384L : 8192L;
        }
        // A null title hides titleText.
        titleVisibility = titleMissing ? 8 : 0;
      } else {
        titleVisibility = 0;
        title = null;
      }
      long checkableFlags = dirtyFlags & 0x1011L;
      if (checkableFlags != 0L) {
        boolean checkable = ViewDataBinding.safeUnbox(message != null ? message.playing : null);
        if (checkableFlags != 0L) {
          dirtyFlags |= checkable ? 262144L : 131072L;
        }
        // selectCheckBox is visible only when checkable is true; null counts as false.
        checkBoxVisibility = checkable ? 0 : 8;
      } else {
        checkBoxVisibility = 0;
      }
    } else {
      layoutDirection = 0;
      state = 0;
      sizeVisibility = 0;
      contentVisibility = 0;
      notifyVisibility = 0;
      isImage = false;
      fileLayoutVisibility = 0;
      stateIsTwo = false;
      fileIconVisibility = 0;
      titleVisibility = 0;
      checkBoxVisibility = 0;
      checked = false;
      title = null;
      avatar = null;
      fileSize = null;
    }
    // States 1 and 2 show an indeterminate progress bar.
    boolean indeterminate = (dirtyFlags & 0x8000L) != 0L && state == 1;
    String thumbnail;
    boolean hasThumbnail;
    // hasThumbnail can only become true for image messages, because only they set 0x10000000.
    if ((dirtyFlags & 0x10000000L) != 0L) {
      if (message != null) {
        thumbnail = message.fileName;
      } else {
        thumbnail = null;
      }
      hasThumbnail = thumbnail != null;
    } else {
      hasThumbnail = false;
      thumbnail = null;
    }
    long progressFlags = dirtyFlags & 0x1101L;
    int progressVisibility;
    if (progressFlags != 0L) {
      if (stateIsTwo) {
        indeterminate = true;
      }
      if (progressFlags != 0L) {
        dirtyFlags |= indeterminate ? 4194304L : 2097152L;
      }
      // The bar is visible only while indeterminate, so every state other than 1 and 2 hides it
      // instead of showing a determinate bar.
      progressVisibility = indeterminate ? 0 : 8;
    } else {
      progressVisibility = 0;
      indeterminate = false;
    }
    long imageFlags = dirtyFlags & 0x1c03L;
    // Example: a TYPE_IMG message with a non-null fileName sets 0x400000000 and bannerImage gets
    // fileName; a TYPE_IMG message with a null fileName, or any other type, sets 0x200000000 and
    // gets message.title.
    if (imageFlags != 0L) {
      if (isImage) {
        useThumbnail = hasThumbnail;
      }
      if (imageFlags != 0L) {
        if (useThumbnail) {
          dirtyFlags |= 0x400000000L;
        } else {
          dirtyFlags |= 0x200000000L;
        }
      }
    }
    // Image messages with a thumbnail show it, everything else shows the icon.
    String imageSource = (dirtyFlags & 0x200000000L) != 0L && message != null ? message.title : null;
    if ((dirtyFlags & 0x400000000L) != 0L && message != null) {
      thumbnail = message.fileName;
    }
    long imageBindFlags = dirtyFlags & 0x1c03L;
    if (imageBindFlags != 0L) {
      if (useThumbnail) {
        imageSource = thumbnail;
      }
    } else {
      // When the image bits are clean the source is nulled, but loadImage is skipped in that case
      // as well.
      imageSource = null;
    }
    if ((dirtyFlags & 0x1041L) != 0L) {
      ContactItem.loadAvatar(avatarImage, avatar);
    }
    if ((dirtyFlags & 0x1003L) != 0L) {
      dividerView.setVisibility(contentVisibility);
      footerLayout.setVisibility(fileLayoutVisibility);
      rootLayout.setVisibility(contentVisibility);
      // timeText takes its visibility from the type, while its text is the same label that
      // titleText gets under 0x1005.
      timeText.setVisibility(notifyVisibility);
    }
    if (imageBindFlags != 0L) {
      ContactItem.loadImage(bannerImage, imageSource);
    }
    if ((0x1005L & dirtyFlags) != 0L) {
      titleText.setText(title);
      titleText.setVisibility(titleVisibility);
      timeText.setText(title);
    }
    if ((dirtyFlags & 0x1101L) != 0L) {
      iconImage.setVisibility(fileIconVisibility);
      progressBar.setIndeterminate(indeterminate);
      progressBar.setVisibility(progressVisibility);
    }
    if ((0x1021L & dirtyFlags) != 0L) {
      // setLayoutDirection exists only from API 17, so older builds keep the layout's own
      // direction but still toggle nameText.
      if (ViewDataBinding.getBuildSdkInt() >= 17) {
        rootLayout.setLayoutDirection(layoutDirection);
      }
      nameText.setVisibility(sizeVisibility);
    }
    if ((dirtyFlags & 0x1009L) != 0L) {
      // The adapter leaves the box alone when it already holds this value, so binding an unchanged
      // state does not fire checkListener again.
      CompoundButtonBindingAdapter.setChecked(selectCheckBox, checked);
    }
    if ((0x1011L & dirtyFlags) != 0L) {
      selectCheckBox.setVisibility(checkBoxVisibility);
    }
    if ((0x1000L & dirtyFlags) != 0L) {
      // Runs only on a full invalidation (bit 0x1000), so the listener is installed once rather
      // than on every message change; the null first argument means a toggle runs only
      // checkListener.
      CompoundButtonBindingAdapter.setListeners(selectCheckBox, null, checkListener);
    }
    if ((dirtyFlags & 0x1081L) != 0L) {
      nameText.setText(fileSize);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigning replaces any pending bits, and since every mask in executeBindings contains
      // 0x1000 the next pass still refreshes every view.
      mDirtyFlags = 4096L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the message registered in setMessage, is observed; returning false means
    // no rebind is requested.
    if (localFieldId != 0) {
      return false;
    }
    ChatMessage message = (ChatMessage) object;
    // Field id 0 marks the whole message changed with bit 0x1, which every mask includes; each
    // other listed id sets one bit, and unknown ids fall through to false.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
    } else if (fieldId == 108) {
      synchronized (this) {
        mDirtyFlags |= 2L;
      }
    } else if (fieldId == 26) {
      synchronized (this) {
        mDirtyFlags |= 4L;
      }
    } else if (fieldId == 112) {
      synchronized (this) {
        mDirtyFlags |= 8L;
      }
    } else if (fieldId == 111) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
    } else if (fieldId == 101) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
    } else if (fieldId == 15) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
    } else if (fieldId == 152) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
    } else if (fieldId == 159) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
    } else if (fieldId == 74) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
    } else if (fieldId == 73) {
      synchronized (this) {
        mDirtyFlags |= 0x400L;
      }
    } else if (fieldId == 75) {
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setMessage(ChatMessage message) {
    // Registering before storing makes the old message stop and the new one start reporting
    // changes to onFieldChange under local id 0; passing null removes the registration.
    updateRegistration(0, message);
    this.message = message;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    // Variable id 1 is the same id that setVariable accepts.
    notifyPropertyChanged(1);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 1 is handled; false tells the caller the variable does not belong to
        // this layout.
        if (variableId == 1) {
            setMessage((ChatMessage) variable);
            return true;
        }
        return false;
    }
}
