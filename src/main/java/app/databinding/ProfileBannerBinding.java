/*
 * Binds a profile banner screen to a ChatItemViewModel, with one dirty bit per observed property,
 * bit 1 for a whole-model change and bit 1024 for a full rebind. executeBindings reads the changed
 * properties and derives visibilities from the model's type and showDetail. It also loads the
 * avatar and writes text, visibility and the list adapter into views inherited from
 * MainScreenBinding. The search field is two-way: the model's remark flows into it, and edits flow
 * back through searchInputTextListener into setRemark. Property changes reach onFieldChange once
 * setViewModel registers the model as slot 0.
 */
package app.databinding;

import android.content.res.TypedArray;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.ChatItemViewModel;
import app.util.AppUtils;
import app.adapter2.CapabilityAdapter;
import util.StringUtils;

import com.torrirex.encchat.fisecencchatjava.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileBannerBinding extends MainScreenBinding {
   /**
    * Views without binding expressions: common_titlebar takes slot 12 and is bound as an included
    * TitleBarBinding, and banner takes slot 13.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   // Two-way binding: pushes the edited search text back into the view model.
   public InverseBindingListener searchInputTextListener = new InverseBindingListener() {
      @Override
      public void onChange() {
         // Reads the field's current text as a String; when no model is bound, the edit stays only
         // in the view.
         String text = TextViewBindingAdapter.getTextString(ProfileBannerBinding.this.searchInput);
         ChatItemViewModel viewModel = ProfileBannerBinding.this.mViewModel;
         boolean hasViewModel;
         if(viewModel != null) {
            hasViewModel = true;
         } else {
            hasViewModel = false;
         }

         if(hasViewModel) {
            viewModel.setRemark(text);
         }

      }
   };
   /**
    * Bits 1 to 512 are property changes and 1024 a full rebind; executeBindings also sets higher
    * bits in its local copy and reads some of them back later in the same pass.
    */
   public long mDirtyFlags = -1L;

   static {
      VIEW_IDS.put(R.id.common_titlebar, 12);
      VIEW_IDS.put(R.id.banner, 13);
   }

   public ProfileBannerBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
   }

   private ProfileBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // If slot 12 is absent, the title bar binding passed to the parent is null.
      super(bindingComponent, root, 1, (CircleImageView)bindings[2], (View)bindings[13], (RecyclerView)bindings[11], bindings[12] != null ? TitleBarBinding.bind((View)bindings[12]) : null, (ConstraintLayout)bindings[1], (ConstraintLayout)bindings[8], (TextView)bindings[3], (EditText)bindings[10], (TextView)bindings[9], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[6], (TextView)bindings[7]);
      this.avatarView.setTag(null);
      this.contactList.setTag(null);
      this.contentLayout.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.footerLayout.setTag(null);
      this.nameLabel.setTag(null);
      this.searchInput.setTag(null);
      this.subtitleLabel.setTag(null);
      this.titleLabel.setTag(null);
      this.newLabel.setTag(null);
      this.statusLabel.setTag(null);
      this.newEnterpriseButton.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      ChatItemViewModel viewModel = this.mViewModel;
      // Starts at 1 and is cleared for any non-zero type; when the type is not reread, it is reset
      // to 0 in the branches below.
      int stateIsZero = 1;
      String name;
      int emailVisibility;
      String email;
      int state;
      String avatarUri;
      String inputText;
      CapabilityAdapter adapter;
      int stateIsOne;
      int stateIsTwo;
      String action;
      String status;
      String phone;
      if((0x7ffL & dirtyFlags) != 0L) {
         // Masks pair each property bit with bits 1 and 1024: company 0x411, remark 0x501,
         // department 0x421, adapter 0x601, job 0x441, type 0x481, avatarUri 0x403, nameLabel
         // 0x409, name 0x405.
         phone = (0x411L & dirtyFlags) != 0L && viewModel != null ? viewModel.company : null;
         inputText = (0x501L & dirtyFlags) != 0L && viewModel != null ? viewModel.getRemark() : null;
         status = (0x421L & dirtyFlags) != 0L && viewModel != null ? viewModel.department : null;
         adapter = (dirtyFlags & 0x601L) != 0L && viewModel != null ? viewModel.adapter : null;
         action = (dirtyFlags & 0x441L) != 0L && viewModel != null ? viewModel.job : null;
         long stateFlags = dirtyFlags & 0x481L;
         if(stateFlags != 0L) {
            if(viewModel != null) {
               state = viewModel.type;
            } else {
               state = 0;
            }
            if(state == 2) {
               stateIsTwo = 1;
            } else {
               stateIsTwo = 0;
            }
            if(state == 1) {
               stateIsOne = 1;
            } else {
               stateIsOne = 0;
            }
            if(state != 0) {
               stateIsZero = 0;
            }
            if(stateFlags != 0L) {
               // These record which way each type test went; 8192 (type not 2), 131072 (type not
               // 1) and 8388608 (type not 0) are read back below to decide whether state 4 and
               // showDetail must be checked.
               dirtyFlags |= stateIsTwo != 0 ? 16384L : 8192L;
            }
            if((dirtyFlags & 0x481L) != 0L) {
               dirtyFlags |= stateIsOne != 0 ? 262144L : 131072L;
            }
            if((dirtyFlags & 0x481L) != 0L) {
               dirtyFlags |= stateIsZero != 0 ? 16777216L : 8388608L;
            }
         } else {
            stateIsTwo = 0;
            stateIsOne = 0;
            state = 0;
            stateIsZero = 0;
         }
         avatarUri = (dirtyFlags & 0x403L) != 0L && viewModel != null ? viewModel.avatarUri : null;
         long emailFlags = dirtyFlags & 0x409L;
         if(emailFlags != 0L) {
            if(viewModel != null) {
               email = viewModel.nameLabel;
            } else {
               email = null;
            }
            int emailMissing;
            // A null nameLabel hides titleLabel (GONE) instead of showing an empty line; an empty
            // string still shows it.
            if(email == null) {
               emailMissing = 1;
            } else {
               emailMissing = 0;
            }
            if(emailFlags != 0L) {
               dirtyFlags |= emailMissing != 0 ? 1048576L : 524288L;
            }
            if(emailMissing != 0) {
               emailVisibility = 8;
            } else {
               emailVisibility = 0;
            }
         } else {
            email = null;
            emailVisibility = 0;
         }
         if((dirtyFlags & 0x405L) != 0L && viewModel != null) {
            name = viewModel.name;
         } else {
            name = null;
         }
      } else {
         name = null;
         avatarUri = null;
         email = null;
         stateIsTwo = 0;
         state = 0;
         emailVisibility = 0;
         stateIsZero = 0;
         action = null;
         inputText = null;
         adapter = null;
         status = null;
         phone = null;
         stateIsOne = 0;
      }
      int searchShown;
      // Tested only when the type is not 2 (bit 8192); type 2 sets searchShown directly below, so
      // the search field shows for type 2 or 4.
      if((dirtyFlags & 0x2000L) != 0L && state == 4) {
         searchShown = 1;
      } else {
         searchShown = 0;
      }
      boolean footerHidden;
      // After a type pass, bits 131072 and 8388608 cannot both be clear, so showDetail is read
      // whenever the type was reevaluated and a model is present; otherwise it stays false.
      if((dirtyFlags & 0x820000L) != 0L && viewModel != null) {
         footerHidden = viewModel.showDetail;
      } else {
         footerHidden = false;
      }
      long visibilityFlags = dirtyFlags & 0x481L;
      int searchVisibility;
      int subtitleVisibility;
      int footerVisibility;
      // Worked cases: type 1 shows the subtitle and lets showDetail hide the footer; type 0 takes
      // the subtitle from showDetail and always hides the footer; type 4 with showDetail false
      // shows the search field and footer but hides the subtitle.
      if(visibilityFlags != 0L) {
         if(stateIsTwo != 0) {
            searchShown = 1;
         }
         boolean subtitleShown;
         if(stateIsOne != 0) {
            subtitleShown = true;
         } else {
            subtitleShown = footerHidden;
         }
         if(stateIsZero != 0) {
            footerHidden = true;
         }
         if(visibilityFlags != 0L) {
            dirtyFlags |= searchShown != 0 ? 65536L : 32768L;
         }
         if((dirtyFlags & 0x481L) != 0L) {
            dirtyFlags |= subtitleShown ? 4096L : 2048L;
         }
         if((dirtyFlags & 0x481L) != 0L) {
            dirtyFlags |= footerHidden ? 4194304L : 2097152L;
         }
         searchVisibility = searchShown != 0 ? 0 : 8;
         subtitleVisibility = subtitleShown ? 0 : 8;
         footerVisibility = footerHidden ? 8 : 0;
      } else {
         footerVisibility = 0;
         subtitleVisibility = 0;
         searchVisibility = 0;
      }
      if((dirtyFlags & 0x403L) != 0L) {
         CircleImageView avatar = this.avatarView;
         // A null avatarUri leaves the current image and tint as they were.
         if(avatarUri != null) {
            // Resource avatars carry a color index in their "index" query parameter.
            if(avatarUri.startsWith("android.resource")) {
               Uri uri = Uri.parse(avatarUri);
               String queryParameter = uri.getQueryParameter("index");
               int intValue;
               // A missing or non-numeric index falls back to 0, so ?index=3 picks the fourth
               // entry of random_colors and no index picks the first; an index past the array's
               // end keeps the current tint.
               if(queryParameter != null && AppUtils.isNumeric(queryParameter)) {
                  intValue = Integer.valueOf(queryParameter);
               } else {
                  intValue = 0;
               }
               TypedArray array = avatar.getContext().getResources().obtainTypedArray(R.array.random_colors);
               if(intValue < array.length()) {
                  avatar.setImageTintList(array.getColorStateList(intValue));
               }
               // The TypedArray is recycled right after use, and the URI is set whether or not a
               // tint was applied.
               array.recycle();
               avatar.setImageURI(uri);
            } else if(StringUtils.isNotEmpty(avatarUri)) {
               // Other URIs clear any tint left from a resource avatar before loading.
               avatar.setImageTintList(null);
               avatar.setImageURI(Uri.parse(avatarUri));
            }
         }
      }
      if((dirtyFlags & 0x601L) != 0L) {
         this.contactList.setAdapter(adapter);
      }
      if((0x481L & dirtyFlags) != 0L) {
         this.footerLayout.setVisibility(footerVisibility);
         this.searchInput.setVisibility(searchVisibility);
         this.subtitleLabel.setVisibility(subtitleVisibility);
      }
      if((dirtyFlags & 0x405L) != 0L) {
         this.nameLabel.setText(name);
      }
      if((0x501L & dirtyFlags) != 0L) {
         // TextViewBindingAdapter.setText skips the write when the text already matches, so
         // pushing the remark back after a user edit does not reset the cursor; the same remark is
         // also shown in subtitleLabel.
         TextViewBindingAdapter.setText(this.searchInput, inputText);
         this.subtitleLabel.setText(inputText);
      }
      if((0x400L & dirtyFlags) != 0L) {
         // The inverse listener is attached only on a full rebind (bit 1024), that is from the
         // constructor and later invalidateAll calls, not on each property change.
         TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchInputTextListener);
      }
      if((dirtyFlags & 0x409L) != 0L) {
         this.titleLabel.setText(email);
         this.titleLabel.setVisibility(emailVisibility);
      }
      if((0x411L & dirtyFlags) != 0L) {
         this.newLabel.setText(phone);
      }
      if((0x421L & dirtyFlags) != 0L) {
         this.statusLabel.setText(status);
      }
      if((dirtyFlags & 0x441L) != 0L) {
         this.newEnterpriseButton.setText(action);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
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
      ChatItemViewModel viewModel = (ChatItemViewModel)object;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }
      } else if(fieldId == 15) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }
      } else if(fieldId == 114) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }
      } else if(fieldId == 115) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }
      } else if(fieldId == 33) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
         }
      } else if(fieldId == 47) {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
         }
      } else if(fieldId == 134) {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
         }
      } else if(fieldId == 62) {
         synchronized(this) {
            this.mDirtyFlags |= 128L;
         }
      } else if(fieldId == 139) {
         synchronized(this) {
            this.mDirtyFlags |= 256L;
         }
      } else {
         if(fieldId != 11) {
            return changed;
         }

         synchronized(this) {
            this.mDirtyFlags |= 512L;
         }
      }

      return true;
   }

   @Override
   public void setViewModel(ChatItemViewModel viewModel) {
      // Moves slot 0 to the new model so its change notifications reach onFieldChange; bit 1 then
      // marks every property dirty.
      this.updateRegistration(0, viewModel);
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(35);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 35 is the only one this binding accepts; any other id returns false.
        if (variableId == 35) {
            setViewModel((ChatItemViewModel) variable);
            return true;
        }
        return false;
    }
}
