/*
 * Binds one contact row to a ContactItem. Each observable property of the item owns one bit in
 * mDirtyFlags, and executeBindings reads only the properties whose bits are set and writes them
 * into views inherited from ProfileHeaderBinding. setViewModel registers the item as observed slot
 * 0, so later property changes arrive in onFieldChange, which marks the matching bit. Bit 1 means
 * the whole item changed and bit 1024 means a full rebind, so either one matches every mask. The
 * item's type value chooses which optional views are shown.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.settings.controller.ContactItem;

import com.torrirex.encchat.fisecencchatjava.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutContactItemRecyclerView2Binding extends ProfileHeaderBinding {
   /**
    * Extra view-id-to-slot map for mapBindings: rightcontainer has no binding expression, so it is
    * given slot 13 here, while the other slots are filled from the layout's binding tags.
    */
   public static final SparseIntArray VIEW_IDS;

   static {
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.rightcontainer, 13);
   }

   /**
    * Pending-change bits, read and cleared by executeBindings. The starting all-ones value is
    * replaced by 1024 when the constructor calls invalidateAll. Bits 1 to 512 stand for single
    * properties and 1024 for a full rebind; bits from 2048 up are only set in the local copy to
    * record which branch a pass took.
    */
   public long mDirtyFlags = -1L;
   public final TextView emptyLabel;
   public final TextView altNameLabel;

   /**
    * mapBindings walks root and collects 14 views into an array, which the private constructor
    * casts into the parent's fields by slot index.
    */
   public LayoutContactItemRecyclerView2Binding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
   }

   private LayoutContactItemRecyclerView2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot order matters: each index must match the view the layout tags with that number, or a
      // cast fails or the wrong view is wired to a field.
      super(bindingComponent, root, 1, (ImageView)bindings[9], (CircleImageView)bindings[3], (View)bindings[12], (TextView)bindings[1], (View)bindings[2], (AppCompatButton)bindings[7], (TextView)bindings[4], (ConstraintLayout)bindings[13], (FrameLayout)bindings[10], (TextView)bindings[11], (TextView)bindings[5]);
      // Clearing each tag removes the layout-time binding tag so it cannot be mistaken for user
      // data later.
      this.badgeIcon.setTag(null);
      this.avatarImage.setTag(null);
      this.avatarRing.setTag(null);
      this.nameLabel.setTag(null);
      this.divider.setTag(null);
      this.actionButton.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.emptyLabel = (TextView)bindings[6];
      this.emptyLabel.setTag(null);
      this.altNameLabel = (TextView)bindings[8];
      this.altNameLabel.setTag(null);
      this.statusLabel.setTag(null);
      this.bodyScroller.setTag(null);
      this.subtitleLabel.setTag(null);
      this.detailLabel.setTag(null);
      // Storing the binding on its root lets it be found again from the view.
      root.setTag(R.id.dataBinding, this);
      // Marks a full rebind so the first pass sets every view even before an item arrives; with no
      // item every text is null and every visibility decided by a flag or type is GONE.
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Snapshot and clear under the lock, so a change marked during this pass is not lost: it
      // sets fresh bits and triggers another pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      ContactItem viewModel = this.mViewModel;
      String avatarUrl;
      int typeIsOne;
      int actionShown;
      int altNameVisibility;
      int frameVisibility;
      int nameVisibility;
      int emptyLabelVisibility;
      SpannableString detail;
      int badgeVisibility;
      String name;
      int ringVisibility;
      String buttonText;
      String subline;
      SpannableString statusText;
      int detailVisibility;
      // 0x7ff covers bits 1 to 1024; if none is set, no property is read, and since every setter
      // below uses the same masks, no view is touched.
      if((0x7ffL & dirtyFlags) != 0L) {
         // Each mask is the property's own bit plus bit 1 and bit 1024, e.g. 0x411 = 16 | 1 | 1024
         // for nameText, which ends up in statusLabel.
         if((dirtyFlags & 0x411L) != 0L && viewModel != null) {
            statusText = viewModel.nameText;
         } else {
            statusText = null;
         }
         name = (dirtyFlags & 0x403L) != 0L && viewModel != null ? viewModel.sortLetter : null;
         long textFlags = dirtyFlags & 0x481L;
         int textFlagsSign = textFlags < 0L ? -1 : textFlags == 0L ? 0 : 1;
         subline = textFlags != 0L && viewModel != null ? viewModel.subline : null;
         avatarUrl = (dirtyFlags & 0x409L) != 0L && viewModel != null ? viewModel.avatarUrl : null;
         long detailFlags = dirtyFlags & 0x421L;
         if(detailFlags != 0L) {
            if(viewModel != null) {
               detail = viewModel.phoneText;
            } else {
               detail = null;
            }
            int hasDetail;
            // The detail line is shown only for a non-empty phoneText; a null item or a null or
            // empty text gives GONE (8), so the line takes no space.
            if((detail != null ? detail.length() : 0) > 0) {
               hasDetail = 1;
            } else {
               hasDetail = 0;
            }
            if(detailFlags != 0L) {
               // These branch-record bits (262144 or 131072) lie above 0x7ff, so no guard in this
               // method reacts to them.
               dirtyFlags |= hasDetail != 0 ? 262144L : 131072L;
            }
            detailVisibility = hasDetail != 0 ? 0 : 8;
         } else {
            detailVisibility = 0;
            detail = null;
         }
         buttonText = (dirtyFlags & 0x501L) != 0L && viewModel != null ? viewModel.actionText : null;
         long ringFlags = dirtyFlags & 0x601L;
         if(ringFlags != 0L) {
            boolean showRing;
            if(viewModel != null) {
               showRing = viewModel.showLine;
            } else {
               showRing = false;
            }
            if(ringFlags != 0L) {
               dirtyFlags |= showRing ? 268435456L : 134217728L;
            }
            // showLine false, or a null item, hides avatarRing (GONE, 8); true shows it (VISIBLE,
            // 0).
            if(!showRing) {
               ringVisibility = 8;
            } else {
               ringVisibility = 0;
            }
         } else {
            ringVisibility = 0;
         }
         // Type decides the optional views: 3 shows badgeIcon, 2 altNameLabel, 4 bodyScroller, 6
         // emptyLabel, and 1 or 6 the action button; any other value, including 0 for a null item,
         // hides them all.
         long typeFlags = dirtyFlags & 0x441L;
         if(typeFlags != 0L) {
            int type;
            if(viewModel != null) {
               type = viewModel.type;
            } else {
               type = 0;
            }
            if(type == 1) {
               typeIsOne = 1;
            } else {
               typeIsOne = 0;
            }
            int typeIsThree;
            if(type == 3) {
               typeIsThree = 1;
            } else {
               typeIsThree = 0;
            }
            int typeIsTwo;
            if(type == 2) {
               typeIsTwo = 1;
            } else {
               typeIsTwo = 0;
            }
            int typeIsFour;
            if(type == 4) {
               typeIsFour = 1;
            } else {
               typeIsFour = 0;
            }
            if(type == 6) {
               actionShown = 1;
            } else {
               actionShown = 0;
            }
            if(typeFlags != 0L) {
               dirtyFlags |= typeIsOne != 0 ? 16777216L : 8388608L;
            }
            if((dirtyFlags & 0x441L) != 0L) {
               dirtyFlags |= typeIsThree != 0 ? 4194304L : 2097152L;
            }
            if((dirtyFlags & 0x441L) != 0L) {
               dirtyFlags |= typeIsTwo != 0 ? 4096L : 2048L;
            }
            if((dirtyFlags & 0x441L) != 0L) {
               dirtyFlags |= typeIsFour != 0 ? 67108864L : 33554432L;
            }
            if((dirtyFlags & 0x441L) != 0L) {
               dirtyFlags |= actionShown != 0 ? 16384L : 8192L;
            }
            badgeVisibility = typeIsThree != 0 ? 0 : 8;
            altNameVisibility = typeIsTwo != 0 ? 0 : 8;
            frameVisibility = typeIsFour != 0 ? 0 : 8;
            // emptyLabel follows type 6 alone; actionShown is widened to type 1 only later, at the
            // action-button step.
            if(actionShown != 0) {
               emptyLabelVisibility = 0;
            } else {
               emptyLabelVisibility = 8;
            }
         } else {
            // Defaults for an unchanged type; they are never applied because the matching setters
            // share the 0x441 guard.
            altNameVisibility = 0;
            frameVisibility = 0;
            actionShown = 0;
            badgeVisibility = 0;
            emptyLabelVisibility = 0;
            typeIsOne = 0;
         }
         long nameFlags = dirtyFlags & 0x405L;
         if(nameFlags != 0L) {
            boolean showName;
            if(viewModel != null) {
               // showHeader drives the visibility of both nameLabel and divider.
               showName = viewModel.showHeader;
            } else {
               showName = false;
            }
            if(nameFlags != 0L) {
               dirtyFlags |= showName ? 65536L : 32768L;
            }
            if(showName) {
               nameVisibility = 0;
            } else {
               nameVisibility = 8;
            }
         } else {
            nameVisibility = 0;
         }
      } else {
         nameVisibility = 0;
         altNameVisibility = 0;
         frameVisibility = 0;
         actionShown = 0;
         ringVisibility = 0;
         badgeVisibility = 0;
         detailVisibility = 0;
         emptyLabelVisibility = 0;
         typeIsOne = 0;
         statusText = null;
         buttonText = null;
         subline = null;
         name = null;
         detail = null;
         avatarUrl = null;
      }
      // Example: type 1 leaves actionShown at 0 above, then typeIsOne sets it here, so the action
      // button is VISIBLE while emptyLabel stays GONE; type 6 shows both.
      long actionFlags = dirtyFlags & 0x441L;
      int actionVisibility;
      if(actionFlags != 0L) {
         if(typeIsOne != 0) {
            actionShown = 1;
         }
         if(actionFlags != 0L) {
            dirtyFlags |= actionShown != 0 ? 1048576L : 524288L;
         }
         actionVisibility = actionShown != 0 ? 0 : 8;
      } else {
         actionVisibility = 0;
      }
      if((dirtyFlags & 0x441L) != 0L) {
         this.badgeIcon.setVisibility(badgeVisibility);
         this.actionButton.setVisibility(actionVisibility);
         this.emptyLabel.setVisibility(emptyLabelVisibility);
         this.altNameLabel.setVisibility(altNameVisibility);
         this.bodyScroller.setVisibility(frameVisibility);
      }
      if((dirtyFlags & 0x409L) != 0L) {
         // Avatar loading is handed to ContactItem.loadAvatar with the URL, which is null when
         // there is no item.
         ContactItem.loadAvatar(this.avatarImage, avatarUrl);
      }
      if((0x601L & dirtyFlags) != 0L) {
         this.avatarRing.setVisibility(ringVisibility);
      }
      if((dirtyFlags & 0x403L) != 0L) {
         this.nameLabel.setText(name);
      }
      if((0x405L & dirtyFlags) != 0L) {
         this.nameLabel.setVisibility(nameVisibility);
         this.divider.setVisibility(nameVisibility);
      }
      if((0x501L & dirtyFlags) != 0L) {
         // actionText feeds three views at once: the button, altNameLabel and subtitleLabel.
         this.actionButton.setText(buttonText);
         this.altNameLabel.setText(buttonText);
         this.subtitleLabel.setText(buttonText);
      }
      if((0x481L & dirtyFlags) != 0L) {
         this.emptyLabel.setText(subline);
      }
      if((dirtyFlags & 0x411L) != 0L) {
         this.statusLabel.setText(statusText);
      }
      if((dirtyFlags & 0x421L) != 0L) {
         this.detailLabel.setText(detail);
         this.detailLabel.setVisibility(detailVisibility);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Reports true while any property change is still waiting for executeBindings.
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Replaces rather than ORs the flags: bit 1024 alone already matches every guard in
         // executeBindings.
         this.mDirtyFlags = 1024L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if(localFieldId != 0) {
         return false;
      }
      ContactItem viewModel = (ContactItem)object;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }
      } else if(fieldId == 60) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }
      } else if(fieldId == 70) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }
      } else if(fieldId == 15) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }
      } else if(fieldId == 116) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
         }
      } else if(fieldId == 154) {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
         }
      } else if(fieldId == 125) {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
         }
      } else if(fieldId == 163) {
         synchronized(this) {
            this.mDirtyFlags |= 128L;
         }
      } else if(fieldId == 124) {
         synchronized(this) {
            this.mDirtyFlags |= 256L;
         }
      } else {
         if(fieldId != 48) {
            return changed;
         }

         synchronized(this) {
            this.mDirtyFlags |= 512L;
         }
      }

      return true;
   }

   @Override
   public void setViewModel(ContactItem viewModel) {
      // Moves slot 0 to the new item so change notifications come from it and stop coming from the
      // old one; passing null just drops the old listener.
      this.updateRegistration(0, viewModel);
      this.mViewModel = viewModel;
      synchronized(this) {
         // Bit 1 marks every property dirty, since each mask includes it.
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(37);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 37 is the only one this binding accepts; any other id returns false.
        if (variableId == 37) {
            setViewModel((ContactItem) variable);
            return true;
        }
        return false;
    }
}
