/*
 * Binds a search screen to a SearchViewModel, showing a title, a loading bar, and either a result
 * list or an empty-state list and icon depending on the model's state. Loading, title and state
 * each own a dirty bit (2, 4, 8), bit 1 marks the whole model and bit 16 a full rebind, and
 * executeBindings applies only the groups whose bits are set. setViewModel registers the model so
 * property changes arrive in onFieldChange, which sets the bit and lets the framework schedule a
 * new pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import search.SearchViewModel;

import com.torrirex.encchat.fisecencchatjava.R;

public class SearchBarBinding extends SearchListBinding {
   /**
    * Slots 6 to 10 hold views without binding expressions, passed to SearchListBinding as plain
    * references.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * Bits: 1 whole model, 2 loading, 4 title, 8 state, 16 full rebind; 0x1f covers them all and
    * higher bits only record branches within one pass.
    */
   public long mDirtyFlags = -1L;

   static {
      VIEW_IDS.put(R.id.banner_layout, 6);
      VIEW_IDS.put(R.id.banner, 7);
      VIEW_IDS.put(R.id.header_layout, 8);
      VIEW_IDS.put(R.id.fallback_btn, 9);
      VIEW_IDS.put(R.id.search_input, 10);
   }

   public SearchBarBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
   }

   private SearchBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (RecyclerView)bindings[5], (View)bindings[7], (ConstraintLayout)bindings[6], (TextView)bindings[2], (ImageView)bindings[9], (ConstraintLayout)bindings[8], (ProgressBar)bindings[1], (RecyclerView)bindings[4], (ImageView)bindings[3], (AppCompatEditText)bindings[10]);
      this.resultList.setTag(null);
      this.titleLabel.setTag(null);
      this.progressBar.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.itemList.setTag(null);
      this.searchIcon.setTag(null);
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
      // title stays null unless its bits are set and a model is present, so with bit 4 set and no
      // model, titleLabel is cleared.
      String title = null;
      SearchViewModel viewModel = this.mViewModel;
      int emptyVisibility;
      int resultVisibility;
      int loadingVisibility;
      if((0x1fL & dirtyFlags) != 0L) {
         if((dirtyFlags & 0x15L) != 0L && viewModel != null) {
            title = viewModel.title;
         }
         long stateFlags = dirtyFlags & 0x19L;
         if(stateFlags != 0L) {
            int state;
            if(viewModel != null) {
               state = viewModel.state;
            } else {
               state = 0;
            }
            // State 1 shows resultList only; state 0 shows itemList and searchIcon only; any other
            // state hides all three, e.g. state 2 gives resultVisibility 8 and emptyVisibility 8.
            int stateIsZero = 1;
            int stateIsOne;
            if(state == 1) {
               stateIsOne = 1;
            } else {
               stateIsOne = 0;
            }
            if(state != 0) {
               stateIsZero = 0;
            }
            if(stateFlags != 0L) {
               dirtyFlags |= stateIsOne != 0 ? 256L : 128L;
            }
            if((dirtyFlags & 0x19L) != 0L) {
               dirtyFlags |= stateIsZero != 0 ? 64L : 32L;
            }
            if(stateIsOne != 0) {
               resultVisibility = 0;
            } else {
               resultVisibility = 8;
            }
            if(stateIsZero == 0) {
               emptyVisibility = 8;
            } else {
               emptyVisibility = 0;
            }
         } else {
            resultVisibility = 0;
            emptyVisibility = 0;
         }
         long loadingFlags = dirtyFlags & 0x13L;
         if(loadingFlags != 0L) {
            boolean loading;
            if(viewModel != null) {
               loading = viewModel.loading;
            } else {
               loading = false;
            }
            if(loadingFlags != 0L) {
               dirtyFlags |= loading ? 1024L : 512L;
            }
            // progressBar is VISIBLE while loading; a null model counts as not loading.
            loadingVisibility = loading ? 0 : 8;
         } else {
            loadingVisibility = 0;
         }
      } else {
         emptyVisibility = 0;
         loadingVisibility = 0;
         resultVisibility = 0;
      }
      if((0x19L & dirtyFlags) != 0L) {
         this.resultList.setVisibility(resultVisibility);
         this.itemList.setVisibility(emptyVisibility);
         this.searchIcon.setVisibility(emptyVisibility);
      }
      if((0x15L & dirtyFlags) != 0L) {
         this.titleLabel.setText(title);
      }
      if((dirtyFlags & 0x13L) != 0L) {
         this.progressBar.setVisibility(loadingVisibility);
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
         // Bit 16 alone matches every guard, so the next pass rewrites all views.
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if(localFieldId != 0) {
         return false;
      }
      SearchViewModel viewModel = (SearchViewModel)object;
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }
      } else if(fieldId == 147) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }
      } else if(fieldId == 157) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }
      } else {
         if(fieldId != 162) {
            return changed;
         }

         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }
      }

      return true;
   }

   @Override
   public void setViewModel(SearchViewModel viewModel) {
      // Moves slot 0 to the new model; bit 1 then marks title, loading and state dirty at once.
      this.updateRegistration(0, viewModel);
      this.mViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(119);
      this.requestRebind();
   }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 119 is the only one this binding accepts; any other id returns false.
        if (variableId == 119) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }
}
